/*
 * Clears the typed password on the input page; TradPwdInputFragment.resetInput queues it through
 * runOnUIThread.
 */
package tf56.wallet.ui.fragment;

class LockCheckRunnable implements Runnable {
    final TradPwdInputFragment owner;

    LockCheckRunnable(TradPwdInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.inputView.clearInput();
    }

}
