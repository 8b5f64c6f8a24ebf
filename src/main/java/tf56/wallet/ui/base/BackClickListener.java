/*
 * Sends a tap on the top bar's left area, set up in setTopBar, to the owning fragment's back
 * handling.
 */
package tf56.wallet.ui.base;

import android.view.View;

class BackClickListener
implements View.OnClickListener {

    final WebViewFragment owner;

    BackClickListener(final WebViewFragment webViewFragment) {
        owner = webViewFragment;
    }

    @Override
	public void onClick(final View v) {
		owner.onBackPressed();
	}
}
