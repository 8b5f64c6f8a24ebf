/*
 * Lets the back key step back through the activity's WebView history before anything else handles
 * it.
 */
package com.bradeno.baselib.ui;

import android.view.KeyEvent;
import android.view.View;

class BaseBackKeyListener implements View.OnKeyListener {
    final BaseWebViewActivity activity;

    BaseBackKeyListener(BaseWebViewActivity baseWebViewActivity) {
        this.activity = baseWebViewActivity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes only the back key's down press (action 0, KEYCODE_BACK 4) when history exists;
        // anything else returns false and the key passes on.
        if (event.getAction() != 0 || keyCode != 4 || !this.activity.webView.canGoBack()) {
            return false;
        }
        this.activity.webView.goBack();
        return true;
    }
}
