/*
 * Bound to one LinkmanEntity row, a click asks for confirmation in a DialogBuilder dialog. Only
 * the confirm button acts: it gets a PartyLinkDeleteConfirmListener wrapping this listener.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.bean.LinkmanEntity;
import com.bradeno.view.DialogBuilder;

class PartyLinkDeleteClickListener implements View.OnClickListener {
    /**
     * Both fields are package-visible so PartyLinkDeleteConfirmListener can read the activity and
     * the tapped row through this object.
     */
    final PartyLinkMainActivity activity;
    final LinkmanEntity linkman;

    PartyLinkDeleteClickListener(PartyLinkMainActivity activity, LinkmanEntity linkman) {
        this.activity = activity;
        this.linkman = linkman;
    }

    @Override
    public void onClick(View view) {
        final DialogBuilder builder = new DialogBuilder(activity);
        builder.build().setMessage("\u4F60\u786E\u5B9A\u8981\u5220\u9664\u6B64\u5E38\u7528\u8054\u7CFB\u4EBA\u5417\uFF1F").setConfirmButton("\u786E\u5B9A", new PartyLinkDeleteConfirmListener(this)).setCancelButton("\u53D6\u6D88", null).show();
    }
}
