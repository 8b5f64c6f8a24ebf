/*
 * Loads the fragment's url into its web view, reading the field at run time rather than at
 * construction.
 */
package tf56.wallet.ui.fragment;

class WebViewLoadRunnable implements Runnable {
    final PayConsumeFragment fragment;

    WebViewLoadRunnable(PayConsumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setWebView(fragment.url);
    }
}
