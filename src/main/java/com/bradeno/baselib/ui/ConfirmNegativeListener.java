/*
 * Dialog button listener that cancels a pending JavaScript confirm result, so the page's confirm()
 * call returns false.
 */
package com.bradeno.baselib.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmNegativeListener implements DialogInterface.OnClickListener {
    final BaseWebChromeClient client;
    final JsResult result;

    ConfirmNegativeListener(BaseWebChromeClient baseWebChromeClient, JsResult jsResult) {
        this.client = baseWebChromeClient;
        this.result = jsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.result.cancel();
    }
}
