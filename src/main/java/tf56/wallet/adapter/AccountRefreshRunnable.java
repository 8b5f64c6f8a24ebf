/*
 * Posted to the UI thread by AccountQueryCallback; it reaches the adapter through the callback's
 * owner and calls notifyDataSetChanged.
 */
package tf56.wallet.adapter;

class AccountRefreshRunnable implements Runnable {
    final AccountQueryCallback owner;
    AccountRefreshRunnable(AccountQueryCallback owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.owner.notifyDataSetChanged();
    }
}
