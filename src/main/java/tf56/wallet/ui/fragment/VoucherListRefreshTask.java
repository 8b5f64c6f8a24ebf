package tf56.wallet.ui.fragment;

/**
 * Runnable posted by VoucherActionCallback that, from the fragment's entries, sets the end-of-list
 * state, refreshes the adapter and toggles the empty view.
 */
class VoucherListRefreshTask implements Runnable {

    final VoucherActionCallback callback;

    VoucherListRefreshTask(VoucherActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Fewer entries than a full set of pages means the last page came back short: with
        // pageSize 10 and pageIndex 1, 15 entries is below 20, so toEnd becomes true.
        if(callback.fragment.entries.size() < (callback.fragment.pageIndex + 1) * callback.fragment.pageSize) {
            callback.fragment.toEnd = true;
            callback.fragment.notifyPageLoaded(true);
        } else {
            callback.fragment.toEnd = false;
            callback.fragment.notifyPageLoaded(false);
        }

        callback.fragment.adapter.notifyDataSetChanged();

        if(callback.fragment.entries.size() == 0) {
            callback.fragment.showEmptyView(true);
        } else {
            callback.fragment.showEmptyView(false);
        }
    }

}
