package tf56.wallet.ui.fragment;

class FinishRunnable2 implements Runnable {
    private final FinishTimerTask2 owner;

    FinishRunnable2(FinishTimerTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Closes the host activity once the delayed task reaches the UI thread.
        owner.owner.getActivity().finish();
    }

}
