/*
 * Clickable text span that, when tapped, starts OnlineHtmlActivity from the context given at
 * construction. It passes the stored URL, a fixed page title and an empty share extra.
 */
package com.bradeno.tradeowner.common.util;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bradeno.tradeowner.common.ui.OnlineHtmlActivity;

public class LinkSpan extends ClickableSpan {

    private Context context;
    private String url;

    public LinkSpan(Context ctx, String link) {
        this.context = ctx;
        this.url = link;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(context, OnlineHtmlActivity.class);
        intent.putExtra("url", this.url);
        intent.putExtra("title", "网页详情");
        intent.putExtra("share","");
        context.startActivity(intent);
    }

}
