/*
 * Finishes the host activity of the fragment reached through SetTradePwdFinishTask; it must run
 * while getActivity() is non-null.
 */
package tf56.wallet.ui.fragment;

class SetTradePwdFinishRunnable implements Runnable {
    private final SetTradePwdFinishTask owner;

    SetTradePwdFinishRunnable(SetTradePwdFinishTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.getActivity().finish();
    }

}
