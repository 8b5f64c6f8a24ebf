/*
 * Retry button for the guide screen: shows the HTTP-error toast when the network is down, then in
 * either case calls TFPartyApi.postPartyDelayed with the GuideViewActivity's handler and 0.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.NetworkUtil;
import com.bradeno.tradeowner.common.api.TFPartyApi;

class GuideRetryListener implements View.OnClickListener {
    final GuideViewActivity.GuideViewHandler owner;

    GuideRetryListener(GuideViewActivity.GuideViewHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetWorkAvailable(owner.activity)) {
            owner.activity.showToast(owner.activity.getString(R.string.http_error));
        }
        // The cast requires the handler's activity to be a GuideViewActivity, since mHandler is
        // read from that class.
        TFPartyApi.postPartyDelayed(owner.activity, ((GuideViewActivity) owner.activity).mHandler, 0);
    }
}
