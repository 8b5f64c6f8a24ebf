/*
 * Keeps the floating month label in step with list scrolling. The label's text follows the first
 * visible waybill, and the label stays hidden while the first row has not moved above the parent's
 * top edge.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.bradeno.tradeowner.trade.entity.WayBillInfo;
import com.bradeno.view.LJRefreshLayout;

class TransitScrollListener implements LJRefreshLayout.ScrollListener {

	final TransitWayBillFragment fragment;

	TransitScrollListener(TransitWayBillFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onScrolled(AbsListView view, int firstVisibleItem,
                           int visibleItemCount, int totalItemCount) {

        // Row positions include header views, so the header count is subtracted to get the adapter
        // index. With one header and firstVisibleItem 3, for example, the label shows item 2's
        // month. Rows still inside the header area leave the text unchanged.
        if (fragment.adapter != null && fragment.adapter.getCount() > firstVisibleItem
                && firstVisibleItem - this.fragment.listView.getHeaderViewsCount() >= 0) {

            WayBillInfo wayBillInfo = (WayBillInfo) this.fragment.adapter.getItem(firstVisibleItem
                    - this.fragment.listView.getHeaderViewsCount());
            if (wayBillInfo != null) {
                this.fragment.monthView.setText(wayBillInfo.getMonth());
            }
        }

        // 首项滚出顶部后才显示月份
        if (visibleItemCount > 0) {
            if (firstVisibleItem > 0) {
                this.fragment.monthView.setVisibility(View.VISIBLE);
            } else {
                // When the first row is at position 0, the label appears only once that row's top
                // has scrolled above the parent's top.
                if (view.getChildAt(0).getTop() < ((ViewGroup) view.getParent()).getTop()) {
                    this.fragment.monthView.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.monthView.setVisibility(View.GONE);
                }
            }

        } else {
        	this.fragment.monthView.setVisibility(View.GONE);
        }
	}


}
