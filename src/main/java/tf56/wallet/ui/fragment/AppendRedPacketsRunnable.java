/*
 * Merges one loaded page of red packet items into the fragment's list on the UI thread, and marks
 * the list as finished when the page came back short.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

/**
 * 添加红包列表
 */
class AppendRedPacketsRunnable implements Runnable {

    private final RedPacketListFragment.RedPacketLoadTask task;

    private final List items;

    AppendRedPacketsRunnable(RedPacketListFragment.RedPacketLoadTask redPacketLoadTask, List items) {

        this.task = redPacketLoadTask;
        this.items = items;
    }

    @Override
    public void run() {
        // Page 0 is a fresh load, so the old rows are dropped instead of being appended to.
        if (task.pageIndex == 0) {
            task.fragment.dataList.clear();
        }
        if (items != null) {
            task.fragment.dataList.addAll(items);
        }
        // Fewer rows than the full pages loaded so far means there is nothing more to load:
        // pageSize 20, pageIndex 1 and 35 rows gives 35 < 40, so toEnd is set.
        if (task.fragment.dataList.size() < task.pageSize * (task.pageIndex + 1)) {
            task.fragment.toEnd = true;
        }
        task.fragment.adapter.notifyDataSetChanged();
        task.fragment.listView.setOnScrollListener(task.fragment.onScrollListener);
    }
}
