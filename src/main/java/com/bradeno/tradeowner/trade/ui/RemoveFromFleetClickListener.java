/*
 * Menu action that removes a driver from the fleet. It closes the popup and shows a confirmation
 * dialog whose confirm action goes to the activity's phoneClickListener.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;
import android.widget.PopupWindow;

final class RemoveFromFleetClickListener implements View.OnClickListener {
    final PartyInfoDetailActivity activity;
    final PopupWindow window;

    RemoveFromFleetClickListener(PartyInfoDetailActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed first, so the confirmation dialog does not appear beneath it.
        window.dismiss();
        activity.showConfirmDialog2("移出车队后将无法查看司机的\n最新动态！", "取消", "移出车队", activity.phoneClickListener);
    }
}
