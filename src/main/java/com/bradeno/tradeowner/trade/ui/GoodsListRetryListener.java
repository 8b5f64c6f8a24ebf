package com.bradeno.tradeowner.trade.ui;

import com.bradeno.view.LoadingDialog;

class GoodsListRetryListener implements LoadingDialog.CancelCallback {

    final GoodsListActivity activity;

    GoodsListRetryListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        activity.pageHelper.dismiss();
    }
}
