/*
 * Loads a URL into WebViewFragment, first setting its top bar when a title is given.
 */
package tf56.wallet.ui.fragment;

import android.text.TextUtils;

class WebPageLoadRunnable implements Runnable {
        final WebViewFragment owner;
        final String title;
        final String url;

        WebPageLoadRunnable(WebViewFragment owner, String title, String url) {
            this.owner = owner;
            this.title = title;
            this.url = url;
        }

        @Override
        public void run() {
            // A null or empty title leaves the top bar untouched.
            if (!TextUtils.isEmpty(title)) {
                owner.setTopBar();
            }
            owner.setWebView(url);
        }
    }
