/*
 * Reloads the web view from the "url" argument; posted by reloadWebView after the auth token is
 * stored.
 */
package tf56.wallet.ui.fragment;

class ReloadWebLoader implements Runnable {
        final CashierInstructionsFragment owner;

        ReloadWebLoader(CashierInstructionsFragment owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.setWebView(owner.getArguments().getString("url"));
        }
    }
