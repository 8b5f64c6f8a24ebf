/*
 * Refreshes the party account list on the UI thread after a party info reply has been handled.
 */
package tf56.wallet.adapter;

class NotifyRunnable implements Runnable{
    final PartyInfoCallback callback;

    NotifyRunnable(PartyInfoCallback callback) {
        this.callback = callback;
    }


    @Override
    public void run() {
        callback.adapter.notifyDataSetChanged();
    }

}
