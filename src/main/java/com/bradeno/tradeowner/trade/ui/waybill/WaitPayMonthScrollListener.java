/*
 * Updates the wait-pay list's floating month label on each scroll. The label text follows the top
 * visible waybill row. The label is hidden while the first row sits at the top or no rows are
 * visible.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.bradeno.tradeowner.trade.entity.WayBillInfo;
import com.bradeno.view.LJRefreshLayout;

class WaitPayMonthScrollListener implements LJRefreshLayout.ScrollListener {

    final WaitPayWayBillFragment fragment;

    WaitPayMonthScrollListener(WaitPayWayBillFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onScrolled(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header count is subtracted: with one header, a firstVisibleItem of 2 reads adapter
        // item 1.
        if (fragment.adapter != null && fragment.adapter.getCount() > firstVisibleItem && firstVisibleItem - fragment.listView.getHeaderViewsCount() >= 0) {
            WayBillInfo wayBillInfo = (WayBillInfo) fragment.adapter.getItem(firstVisibleItem - fragment.listView.getHeaderViewsCount());
            if (wayBillInfo != null) {
                fragment.monthText.setText(wayBillInfo.getMonth());
            }
        }
        if (visibleItemCount > 0) {
            if (firstVisibleItem > 0) {
                fragment.monthText.setVisibility(View.VISIBLE);
            } else {
                // At position 0 the label appears only once the first child has scrolled above the
                // parent's top edge. A child top equal to or below that edge keeps it hidden.
                View child = listView.getChildAt(0);
                ViewGroup parent = (ViewGroup) listView.getParent();
                if ((child.getTop()) < parent.getTop()) {
                    fragment.monthText.setVisibility(View.VISIBLE);
                } else {
                    fragment.monthText.setVisibility(View.GONE);
                }

            }
        } else {
            fragment.monthText.setVisibility(View.GONE);
        }
    }
}
