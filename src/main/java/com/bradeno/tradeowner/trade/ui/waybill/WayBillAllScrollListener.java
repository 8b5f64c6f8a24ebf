/*
 * Keeps the floating month label of WayBillAllFragment in step with scrolling: its text follows
 * the first visible waybill and it shows only once the list has moved off its very top.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.bradeno.tradeowner.trade.entity.WayBillInfo;
import com.bradeno.view.LJRefreshLayout;

class WayBillAllScrollListener implements LJRefreshLayout.ScrollListener {
	private final WayBillAllFragment fragment;

	WayBillAllScrollListener(WayBillAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrolled(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// List positions count header rows, so the header count is subtracted to get an adapter
		// index; e.g. with one header and firstVisibleItem 3, item 2 is read, and a header still
		// at the top reads nothing.
		if (fragment.adapter != null && fragment.adapter.getCount() > firstVisibleItem && (firstVisibleItem - fragment.listView.getHeaderViewsCount() >= 0)) {
			WayBillInfo wayBillInfo = (WayBillInfo) fragment.adapter.getItem(firstVisibleItem - fragment.listView.getHeaderViewsCount());
			if (wayBillInfo != null) {
				fragment.monthView.setText(wayBillInfo.getMonth());
			}
		}

		if (visibleItemCount > 0) {
			if (firstVisibleItem > 0) {
				fragment.monthView.setVisibility(View.VISIBLE);
			} else {
				// At position 0 the label shows only when the first row's top has moved above the
				// top of the list's parent, which means it is partly scrolled off.
				View firstChild = view.getChildAt(0);
				int top = firstChild.getTop();
				if (top < ((ViewGroup) view.getParent()).getTop()) {
					fragment.monthView.setVisibility(View.VISIBLE);
				} else {
					fragment.monthView.setVisibility(View.GONE);
				}
			}
		} else {
			fragment.monthView.setVisibility(View.GONE);
		}
	}

}
