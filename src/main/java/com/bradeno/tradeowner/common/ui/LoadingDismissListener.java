/*
 * Dismisses the map activity's loading dialog when the dialog reports that it was cancelled.
 */
package com.bradeno.tradeowner.common.ui;

import com.bradeno.view.LoadingDialog;

/**
 * 加载对话框关闭监听。
 */
class LoadingDismissListener implements LoadingDialog.CancelCallback {

    final LbcBaiduMapActivity activity;

    LoadingDismissListener(LbcBaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        activity.loadingDialog.dismiss();
    }
}
