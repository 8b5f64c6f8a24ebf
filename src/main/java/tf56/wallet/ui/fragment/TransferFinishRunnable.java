/*
 * Closes the transfer activity without setting a result; posted for the UI thread.
 */
package tf56.wallet.ui.fragment;

class TransferFinishRunnable implements Runnable {
    final Transfer1Fragment fragment;

    TransferFinishRunnable(Transfer1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().finish();
    }
}
