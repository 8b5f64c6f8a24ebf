package tf56.wallet.ui.fragment;

class FinishActivityRunnable2 implements Runnable {

    private final PayFragment fragment;

    FinishActivityRunnable2(PayFragment payFragment) {

        this.fragment = payFragment;
    }

    /**
     * Closes the hosting activity with no transition animation; getActivity() must not be null
     * here.
     */
    @Override
    public void run() {
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(0,0);
    }
}
