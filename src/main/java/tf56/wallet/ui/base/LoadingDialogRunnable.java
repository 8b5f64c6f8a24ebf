/*
 * Shows the loading indicator through TFWallet's compat config on the fragment's activity, only
 * while that activity exists and is not finishing; DismissDialogRunnable hides it.
 */
package tf56.wallet.ui.base;

import tf56.wallet.api.TFWallet;

class LoadingDialogRunnable implements Runnable {
    final WebViewInterface webInterface; final String text;

    LoadingDialogRunnable(WebViewInterface webInterface, String text) {
        this.webInterface = webInterface;
        this.text = text;


    }

    @Override
    public void run() {
        if (webInterface.getActivity() != null && !webInterface.getActivity().isFinishing()) {
            TFWallet.getInstance().getCompatConfig().showLoading(webInterface.getActivity(), text, new LoadingDialogCallback(this));

        }
    }
}
