package tf56.wallet.ui.fragment;

/**
 * Disables the next button. It is posted to the UI thread because views must be changed there.
 */
class DisableButtonRunnable2 implements Runnable {
    final Transfer1Fragment fragment;

    DisableButtonRunnable2(Transfer1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.nextButton.setEnabled(false);
    }
}
