/*
 * Opens MainActivity with extra type set to "square" and then logs goToSquare through onEvent.
 * Unlike the other recommended-screen click handlers, it has no AppUtil.clickFilter check, so each
 * tap starts the activity.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradeowner.common.ui.MainActivity;

import java.util.HashMap;

class RecommendedSquareClickListener implements View.OnClickListener {
    final RecommendedActivity activity;

    RecommendedSquareClickListener(RecommendedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到信息广场页面
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("type", "square"));
        HashMap<String, String> map = new HashMap<>();
        map.put("partyName", PartyPrefs.getPartyName());
        activity.onEvent("goToSquare", "goToSquare");
    }
}
