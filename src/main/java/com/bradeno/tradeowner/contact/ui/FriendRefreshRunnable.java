/*
 * Runnable that switches the fragment's refresh layout into its refreshing state; it starts no
 * load itself.
 */
package com.bradeno.tradeowner.contact.ui;

class FriendRefreshRunnable implements Runnable {
    final FriendDetailFragment fragment;

    FriendRefreshRunnable(FriendDetailFragment friendDetailFragment) {
        this.fragment = friendDetailFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.refreshLayout.setRefreshing(true);
    }
}
