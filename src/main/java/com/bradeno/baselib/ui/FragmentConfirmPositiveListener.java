/*
 * Dialog button listener for the fragment's chrome client that confirms a pending JavaScript
 * confirm result, so the page's confirm() returns true.
 */
package com.bradeno.baselib.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class FragmentConfirmPositiveListener implements DialogInterface.OnClickListener {
    final FragmentWebChromeClient client;
    final JsResult result;

    FragmentConfirmPositiveListener(FragmentWebChromeClient fragmentWebChromeClient, JsResult jsResult) {
        this.client = fragmentWebChromeClient;
        this.result = jsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
