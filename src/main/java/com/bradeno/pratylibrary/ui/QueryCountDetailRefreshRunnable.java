/*
 * Turns on the refresh indicator of PartyQueryCountDetailActivity's refreshLayout when run.
 */
package com.bradeno.pratylibrary.ui;

class QueryCountDetailRefreshRunnable implements Runnable {

    final PartyQueryCountDetailActivity activity;

    QueryCountDetailRefreshRunnable(PartyQueryCountDetailActivity partyquerycountdetailactivity) {
        activity = partyquerycountdetailactivity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
