/*
 * Lets the back key step back through the fragment's WebView history before anything else handles
 * it.
 */
package com.bradeno.baselib.ui;

import android.view.KeyEvent;
import android.view.View;

class FragmentBackKeyListener implements View.OnKeyListener {
    final BaseWebFragment fragment;

    FragmentBackKeyListener(BaseWebFragment baseWebFragment) {
        this.fragment = baseWebFragment;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes only a back key down press (action 0, KEYCODE_BACK 4) when history exists;
        // other keys return false and pass on.
        if (event.getAction() != 0 || keyCode != 4 || !this.fragment.webView.canGoBack()) {
            return false;
        }
        this.fragment.webView.goBack();
        return true;
    }
}
