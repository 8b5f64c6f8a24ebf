package com.bradeno.tradeowner.common.ui;

import com.bradeno.square.common.data.PartyInfoLoader;

class DispatchFinishCallback extends PartyInfoLoader {
    final DispatchActivity activity3;

    DispatchFinishCallback(DispatchActivity activity) {
        this.activity3 = activity;
    }

    @Override
    public void onResult(int requestCode) {
        activity3.dismissProgressDialog();
        activity3.runOnUiThread(new DispatchFinishRunnable(this));
    }
}
