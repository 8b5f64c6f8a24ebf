/*
 * Bridges the loading dialog's cancel event to a CompleteListener, so cancelling the dialog calls
 * onComplete. With a null listener a cancel does nothing.
 */
package tf56.wallet.compat;

import com.bradeno.view.LoadingDialog;

class DialogCallbackAdapter implements LoadingDialog.CancelCallback {
    final WalletCompat owner;
    final WalletCompat.CompleteListener listener;

    DialogCallbackAdapter(WalletCompat owner, WalletCompat.CompleteListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onCancelled() {
        if (listener != null) {
            listener.onComplete();
        }
    }
}
