/*
 * Handles the hardware Back key on the web view. On key-down, when the web view has history, it
 * runs the fragment's back handling and consumes the event; otherwise it returns false and the key
 * passes on.
 */
package tf56.wallet.ui.base;

import android.view.KeyEvent;
import android.view.View;

class KeyBackListener
implements View.OnKeyListener {

    final WebViewFragment owner;

    KeyBackListener(final WebViewFragment webViewFragment) {
        owner = webViewFragment;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && owner.webView
                .canGoBack()) {
            owner.onBackPressed();
            handled = true;
        }
        return handled;
    }

}
