/*
 * Forwards a back request from the web page to the fragment's onBackPressed on the handler's
 * thread.
 */
package tf56.wallet.ui.base;

class WebBackRunnable implements Runnable {
    final WebViewInterface webInterface;

    WebBackRunnable(WebViewInterface webInterface) {
        this.webInterface = webInterface;
    }

    @Override
    public void run() {
        webInterface.fragment.onBackPressed();
    }
}
