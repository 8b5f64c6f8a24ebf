/*
 * Refreshes the party info of the delivery fragment, reached through the loader that posted this
 * runnable.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

class RefreshRunnable implements Runnable {

    final PartyLoadCallback loader;

    RefreshRunnable(PartyLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.fragment.refreshPartyInfo();
    }
}
