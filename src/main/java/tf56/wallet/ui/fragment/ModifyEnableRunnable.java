package tf56.wallet.ui.fragment;

class ModifyEnableRunnable implements Runnable {
    private final PasswdModifyFragment owner;
    /**
     * Captured at construction, so a posted instance applies the value chosen then.
     */
    private final boolean loading;

    ModifyEnableRunnable(PasswdModifyFragment owner, boolean loading) {
        this.owner = owner;
        this.loading = loading;
    }

    @Override
    public void run() {
        owner.nextButton.setEnabled(loading);
    }
}
