/*
 * Destroys the fragment's web view and clears the field; any exception, e.g. when webView is
 * already null, is ignored.
 */
package com.bradeno.baselib.ui;

class FragmentWebViewDestroyer implements Runnable {
    final BaseWebFragment fragment;

    FragmentWebViewDestroyer(BaseWebFragment baseWebFragment) {
        this.fragment = baseWebFragment;
    }

    public void run() {
        try {
            this.fragment.webView.destroy();
            this.fragment.webView = null;
        } catch (Exception e) {
        }
    }
}
