/*
 * Empties the shared recent list and refreshes its adapter; posted when a bill query returns a
 * false result.
 */
package tf56.wallet.ui.fragment;

class ClearBillsRunnable implements Runnable {
    final TransferResultCallback parent;

    ClearBillsRunnable(TransferResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.latestBills.clear();
        parent.fragment.latestAdapter.notifyDataSetChanged();
    }
}
