/*
 * Runnable that merges one page built by VoucherPageLoadTask into the fragment's entries on the UI
 * thread, then updates paging, the adapter and the empty view.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

import tf56.wallet.entity.ConsumePacketEntity;

class VoucherPageApplyTask implements Runnable {

    final VoucherPageLoadTask task;
    final List<ConsumePacketEntity> list;

    VoucherPageApplyTask(VoucherPageLoadTask task, List<ConsumePacketEntity> list) {
        this.task = task;
        this.list = list;
    }

    @Override
    public void run() {
        if(task.pageIndex == 0)
            task.fragment.entries.clear();

        // The list is the one VoucherPageLoadTask built, and it is never null there.
        task.fragment.entries.addAll(list);

        // Uses the loading task's page index and size: with pageIndex 0, pageSize 10 and 7
        // entries, the page is reported as the last one.
        if(task.fragment.entries.size() < (task.pageIndex + 1) * task.pageSize) {
            task.fragment.notifyPageLoaded(true);
        } else {
            task.fragment.notifyPageLoaded(false);
        }

        task.fragment.adapter.notifyDataSetChanged();

        if(task.fragment.entries.size() == 0) {
            task.fragment.showEmptyView(true);
        } else {
            task.fragment.showEmptyView(false);
        }

    }

}
