/*
 * Applies one page of bill history on the UI thread. It resets the list for a first page, appends
 * the new items, marks the end of paging, then refreshes the adapter and the empty view.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

class HistoryPageUpdateRunnable implements Runnable {

    final BillQueryCallback queryCallback;
    final Integer pageStart;
    final List pageItems;

    HistoryPageUpdateRunnable(BillQueryCallback queryCallback, Integer pageStart, List pageItems) {
        this.queryCallback = queryCallback;
        this.pageStart = pageStart;
        this.pageItems = pageItems;
    }

    @Override
    public void run() {
        // A skipCount of 0 marks a fresh first page, so old rows are dropped instead of
        // duplicated.
        if (pageStart == 0)
            queryCallback.fragment.historyList.clear();

        if (pageItems == null || pageItems.size() <= 0)
            ;
        else
            queryCallback.fragment.historyList.addAll(pageItems);

        // toEnd is set when the list holds fewer rows than full pages up to pageIndex would. With
        // pageSize 10 and pageIndex 1, 15 rows is below 20, so paging stops.
        if (queryCallback.fragment.historyList.size() < queryCallback.fragment.pageSize * (queryCallback.fragment.pageIndex + 1))
            queryCallback.fragment.toEnd = true;
        queryCallback.fragment.adapter.setItems(queryCallback.fragment.historyList);
        queryCallback.fragment.adapter.notifyDataSetChanged();

        if (queryCallback.fragment.adapter.getCount() == 0)
            queryCallback.fragment.showEmptyView(true);
        else
            queryCallback.fragment.showEmptyView(false);
    }

}
