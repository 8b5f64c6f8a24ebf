/*
 * Loads the fragment's instructionsUrl into its web view; posted when no usable "url" argument is
 * given.
 */
package tf56.wallet.ui.fragment;

class DefaultWebLoader implements Runnable {
    final CashierInstructionsFragment owner;

    DefaultWebLoader(CashierInstructionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setWebView(owner.instructionsUrl);
    }
}
