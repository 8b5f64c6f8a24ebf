/*
 * Holds an enabled flag for SetTradePwdFragment's submit button and applies it when run, so a
 * caller can hand the change to the UI thread as a Runnable.
 */
package tf56.wallet.ui.fragment;

class EnableViewRunnable implements Runnable {
    private final SetTradePwdFragment owner;
    private final boolean enabled;

    EnableViewRunnable(SetTradePwdFragment owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        owner.submitButton.setEnabled(enabled);
    }

}
