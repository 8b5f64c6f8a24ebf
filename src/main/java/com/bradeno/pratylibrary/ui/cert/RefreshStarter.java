/*
 * Runnable posted by AuthRecordFragment that puts its refresh layout into the refreshing state.
 */
package com.bradeno.pratylibrary.ui.cert;

class RefreshStarter implements Runnable {
    final AuthRecordFragment fragment;

    RefreshStarter(AuthRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
