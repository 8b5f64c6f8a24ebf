/*
 * Turns a message from the web page into a toast through the fragment's showToast, which posts
 * once more to the fragment's own handler; nothing happens while the fragment is null.
 */
package tf56.wallet.ui.base;

class AlertMessageRunnable implements Runnable {
    final WebViewInterface webInterface; final String msg;

    AlertMessageRunnable(WebViewInterface webInterface, String msg) {
        this.webInterface = webInterface;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (webInterface.fragment != null) {
            webInterface.fragment.showToast(msg);
        }
    }
}
