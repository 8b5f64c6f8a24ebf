/*
 * Runnable that applies one filtered page of withdrawal records on the UI thread: page 0 replaces
 * the list and later pages append, then the adapter refreshes and the empty state follows its
 * count.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

class WithdrawHistoryLoadTask implements Runnable {

    final WithdrawHistoryResultCallback task;
    final List records;

    WithdrawHistoryLoadTask(WithdrawHistoryResultCallback task, List records) {
        this.task = task;
        this.records = records;
    }

    @Override
    public void run() {
        if(task.fragment.pageIndex == 0) {
            task.fragment.records.clear();
        }

        // A null or empty page adds nothing, but the adapter and the empty state are still
        // refreshed.
        if(records != null && records.size() > 0) {
            task.fragment.records.addAll(records);
        }
        task.fragment.adapter.notifyDataSetChanged();

        if(task.fragment.adapter.getCount() == 0) {
            task.fragment.showEmptyState(true);
        } else {
            task.fragment.showEmptyState(false);
        }
    }


}
