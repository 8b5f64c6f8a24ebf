/*
 * Posted to the UI thread by PinnedBillQueryCallback; it calls notifyDataSetChanged on the pinned
 * adapter through the callback's owner.
 */
package tf56.wallet.adapter;

class PinnedBillRefreshRunnable implements Runnable {
    final PinnedBillQueryCallback owner;
    PinnedBillRefreshRunnable(PinnedBillQueryCallback owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.owner.notifyDataSetChanged();
    }
}
