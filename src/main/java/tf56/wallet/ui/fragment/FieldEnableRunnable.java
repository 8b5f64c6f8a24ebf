package tf56.wallet.ui.fragment;

class FieldEnableRunnable implements Runnable {
    private final PasswdForgotFragment owner;
    /**
     * Captured at construction, so a posted instance applies the value chosen then.
     */
    private final boolean enabled;

    FieldEnableRunnable(PasswdForgotFragment owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        owner.nextButton.setEnabled(enabled);
    }
}
