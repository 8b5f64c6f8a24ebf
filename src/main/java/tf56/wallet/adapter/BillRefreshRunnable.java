/*
 * Posted to the UI thread by BillQueryCallback; it calls notifyDataSetChanged on the adapter that
 * owns that callback.
 */
package tf56.wallet.adapter;

class BillRefreshRunnable implements Runnable {
    final BillQueryCallback owner;
    BillRefreshRunnable(BillQueryCallback owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.owner.notifyDataSetChanged();
    }
}
