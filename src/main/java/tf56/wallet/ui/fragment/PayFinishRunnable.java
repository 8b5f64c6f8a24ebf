/*
 * When run, finishes the pay fragment's activity with no transition animation; the fragment must
 * still be attached to an activity.
 */
package tf56.wallet.ui.fragment;

class PayFinishRunnable implements Runnable {

    private final PayFragment fragment;

    PayFinishRunnable(PayFragment payFragment) {

        this.fragment = payFragment;
    }

    @Override
    public void run() {
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(0,0);
    }
}
