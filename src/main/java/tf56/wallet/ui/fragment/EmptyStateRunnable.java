/*
 * Shows the bill history empty view when the adapter has no items and hides it otherwise. It runs
 * after a failed list query, so existing rows stay visible.
 */
package tf56.wallet.ui.fragment;

class EmptyStateRunnable implements Runnable {

    final BillQueryCallback queryCallback;

    EmptyStateRunnable(BillQueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    @Override
    public void run() {
        if (queryCallback.fragment.adapter.getCount() == 0)
            queryCallback.fragment.showEmptyView(true);
        else
            queryCallback.fragment.showEmptyView(false);
    }
}
