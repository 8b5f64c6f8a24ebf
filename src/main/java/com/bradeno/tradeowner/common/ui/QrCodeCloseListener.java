/*
 * Close button for MyQrCodeActivity; a click finishes the activity without setting a result.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;

class QrCodeCloseListener implements View.OnClickListener {
    final MyQrCodeActivity activity;

    QrCodeCloseListener(MyQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
