package tf56.wallet.ui.fragment;

/**
 * Closes the hosting activity. Runs on the UI thread.
 */
class FinishActivityRunnable3 implements Runnable {
    final Transfer1Fragment fragment;

    FinishActivityRunnable3(Transfer1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().finish();
    }
}
