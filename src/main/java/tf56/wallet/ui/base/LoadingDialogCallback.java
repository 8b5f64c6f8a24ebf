/*
 * Completion listener passed to the compat loading call; onComplete does nothing.
 */
package tf56.wallet.ui.base;

import tf56.wallet.compat.WalletCompat;

class LoadingDialogCallback implements WalletCompat.CompleteListener {
    final LoadingDialogRunnable parent;

    LoadingDialogCallback(LoadingDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
    }
}
