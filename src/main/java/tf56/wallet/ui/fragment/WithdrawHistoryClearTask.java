/*
 * Runnable posted when the history request returns a false result: it empties the fragment's
 * records, refreshes the adapter and shows or hides the empty state based on the adapter count.
 */
package tf56.wallet.ui.fragment;

class WithdrawHistoryClearTask implements Runnable {

    final WithdrawHistoryResultCallback task;

    WithdrawHistoryClearTask(WithdrawHistoryResultCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.records.clear();
        task.fragment.adapter.notifyDataSetChanged();

        if(task.fragment.adapter.getCount() == 0) {
            task.fragment.showEmptyState(true);
        } else {
            task.fragment.showEmptyState(false);
        }
    }


}
