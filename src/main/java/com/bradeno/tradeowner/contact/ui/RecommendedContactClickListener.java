/*
 * Opens ContactActivity from the recommended screen with extra tag set to "1", then logs the
 * goToContactRecommend event. The whole click is dropped when AppUtil.clickFilter returns true.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class RecommendedContactClickListener implements View.OnClickListener {
    final RecommendedActivity activity;

    RecommendedContactClickListener(RecommendedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtil.clickFilter()) {
            return;
        }

        Intent intent = new Intent(activity, ContactActivity.class);
        intent.putExtra("tag", "1");
        activity.startActivity(intent);
        activity.onEvent("goToContactRecommend", "goToContactRecommend");
    }
}
