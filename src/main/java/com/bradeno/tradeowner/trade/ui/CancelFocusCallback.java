/*
 * Handles the result of removing the party from the followed list. On success it logs an event,
 * shows a toast and returns the header to its not-followed look: the "关注" label with a left icon,
 * a green background, and the title-bar action, ding image and remark hidden. On failure it only
 * shows a toast.
 */
package com.bradeno.tradeowner.trade.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

class CancelFocusCallback extends LifecycleHandler {
    final PartyInfoDetailActivity activity;

    CancelFocusCallback(PartyInfoDetailActivity activity, Object obj) {
        super(obj);
        this.activity = activity;
    }

    @Override
    public void onData(Object obj) {
        activity.onEvent("cancelFocuses", null);
        activity.showToast("取消成功");
        activity.attentionButton.setText("关注");
        Drawable drawable = activity.getResources().getDrawable(R.drawable.party_focous_left);
        // A compound drawable needs explicit bounds before setCompoundDrawables, or it draws at
        // zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        activity.attentionButton.setCompoundDrawablePadding(DensityUtils.dip2px(activity, 6F));
        activity.attentionButton.setCompoundDrawables(drawable, null, null, null);
        activity.attentionButton.setBackgroundResource(R.drawable.shape_btn_attention_focus_green);
        activity.freeCallText.setText("拨打电话");
        // Clearing isAttention goes with hiding the views below, which PartyDetailCallback shows
        // only while the flag is true.
        activity.isAttention = false;
        activity.titleBar.getRightView().setVisibility(View.GONE);
        activity.dingImage.setVisibility(View.GONE);
        activity.remarkText.setVisibility(View.GONE);
    }

    @Override
    public void onError(int i, String s) {
        activity.showToast("车辆删除失败！");
    }
}
