/*
 * Empties the red packet list on the UI thread when a page load returned no rows, then refreshes
 * the adapter and reattaches the scroll listener.
 */
package tf56.wallet.ui.fragment;

/**
 * 清空红包列表
 */
class ClearRedPacketsRunnable implements Runnable {

    private final RedPacketListFragment.RedPacketLoadTask task;

    ClearRedPacketsRunnable(RedPacketListFragment.RedPacketLoadTask redPacketLoadTask) {
        this.task = redPacketLoadTask;
    }

    @Override
    public void run() {
        task.fragment.dataList.clear();
        // After clear() the size is 0, so toEnd is set whenever pageSize * (pageIndex + 1) is
        // positive, for example 20 * 1 = 20.
        if (task.fragment.dataList.size() < task.pageSize * (task.pageIndex + 1)) {
            task.fragment.toEnd = true;
        }
        task.fragment.adapter.notifyDataSetChanged();
        task.fragment.listView.setOnScrollListener(task.fragment.onScrollListener);
    }
}
