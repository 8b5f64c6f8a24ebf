/*
 * Runnable posted by the fragment's setTittle. It stores the page title on the fragment and shows
 * it in the top bar, so it must run on the UI thread.
 */
package tf56.wallet.ui.base;

import tf56.wallet.AppResources;
import tf56.wallet.component.view.TopBarView;

class TitleUpdater
implements Runnable {

    final WebViewFragment owner;
    final String text;

    TitleUpdater(final WebViewFragment webViewFragment, final String string) {
        owner = webViewFragment;
        text = string;
    }

    @Override
	public void run() {
        owner.title = text;
        final TopBarView topBar = (TopBarView) owner.layout.findViewById(AppResources.IdRes.top_bar);
		topBar.setTitle(text);
	}
}
