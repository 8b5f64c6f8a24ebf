/*
 * Disables the transfer page's next button; wrapped as a Runnable so it can be posted to the UI
 * thread.
 */
package tf56.wallet.ui.fragment;

class DisableNextButtonRunnable implements Runnable {
    final Transfer1Fragment fragment;

    DisableNextButtonRunnable(Transfer1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.nextButton.setEnabled(false);
    }
}
