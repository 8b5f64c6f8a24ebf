/*
 * Passes the amount from the web page to the fragment's onDepositeRequest with an empty second
 * argument, and skips this when no fragment is set.
 */
package tf56.wallet.ui.base;

class UnionPayRunnable implements Runnable {
    final WebViewInterface webInterface; final String amout;

    UnionPayRunnable(WebViewInterface webInterface, String amout) {
        this.webInterface = webInterface;
        this.amout = amout;
    }

    @Override
    public void run() {
        if (webInterface.fragment != null) {
            webInterface.fragment.onDepositeRequest(amout, "");
        }
    }
}
