/*
 * Hides the loading indicator through TFWallet's compat config, the counterpart of
 * LoadingDialogRunnable, without checking whether the activity is still alive.
 */
package tf56.wallet.ui.base;

import tf56.wallet.api.TFWallet;

class DismissDialogRunnable implements Runnable {
    final WebViewInterface webInterface;

    DismissDialogRunnable(WebViewInterface webInterface) {
        this.webInterface = webInterface;
    }

    @Override
    public void run() {
        TFWallet.getInstance().getCompatConfig().hideLoading();

    }
}
