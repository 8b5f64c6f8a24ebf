/*
 * Moves RefreshListFragment back to page 0 and puts its refresh layout into the refreshing state;
 * unlike the Message and Notice reload runnables, it does not call loadData itself.
 */
package com.bradeno.square.ui.fragment;

class RefreshReloadRunnable implements Runnable {
    final RefreshReloadListener listener;

    RefreshReloadRunnable(RefreshReloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.pageNo = 0;
        this.listener.fragment.refreshLayout.setRefreshing(true);
    }
}
