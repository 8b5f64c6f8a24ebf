/*
 * Posted to the handler to load the web view from the owning fragment's "url" argument.
 */
package tf56.wallet.ui.fragment;

class ArgumentWebLoader implements Runnable {
    final CashierInstructionsFragment owner;

    ArgumentWebLoader(CashierInstructionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setWebView(owner.getArguments().getString("url"));
    }
}
