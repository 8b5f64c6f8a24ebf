package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;
import android.view.View;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * Handles the follow response. The payload is the new contactcarteamid, kept for unfollow and
 * remark; the screen gets the same followed look that PartyDetailCallback draws.
 */
class FocusCallback extends LifecycleHandler {
    final PartyInfoDetailActivity activity;

    FocusCallback(PartyInfoDetailActivity activity, Object obj) {
        super(obj);
        this.activity = activity;
    }

    @Override
    public void onData(Object obj) {
        activity.showToast("关注成功");
        if (obj != null && !TextUtils.isEmpty(obj.toString())) {
            activity.freeCallPartyId = obj.toString();
        }
        activity.isAttention = true;
        activity.titleBar.getRightView().setVisibility(View.VISIBLE);
        activity.dingImage.setVisibility(View.VISIBLE);
        activity.remarkText.setVisibility(View.VISIBLE);
        activity.attentionButton.setText("已关注");
        activity.attentionButton.setCompoundDrawables(null, null, null, null);
        activity.attentionButton.setBackgroundResource(R.drawable.shape_bg_blue_with_white_edge);
        activity.freeCallText.setText("拨打电话");
    }

    @Override
    public void onError(int i, String s) {
        activity.showToast(TextUtils.isEmpty(s) ? "关注失败！" : s);
    }
}
