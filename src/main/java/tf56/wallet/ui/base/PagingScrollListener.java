/*
 * Requests the next page when a list comes to rest with its last item visible.
 */
package tf56.wallet.ui.base;

import android.widget.AbsListView;

class PagingScrollListener implements AbsListView.OnScrollListener {
    final BaseFragment fragment;

    PagingScrollListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With 20 items, pageIndex 0 and last visible position 19, pageIndex becomes 1 and
        // requestNextPage(20, 1) runs. Each later stop at the bottom advances the page again until
        // toEnd is set.
        if (scrollState == SCROLL_STATE_IDLE && !fragment.toEnd && view.getLastVisiblePosition() == view.getCount() - 1) {
            //ListView可见的最后一个Item索引为ListView的剩余Item总数,说明到底了。
            fragment.pageIndex++;
            fragment.requestNextPage(fragment.pageSize, fragment.pageIndex);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
