/*
 * Switches the message list to the tapped tab's category, resetting paging and header views and
 * showing the refresh spinner.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.view.LJTabView;
import com.bradeno.view.tab.TabItem;

class TabSelectListener implements LJTabView.OnTabItemSelectedListener {
	final SquareMessageListFragment owner;

	TabSelectListener(SquareMessageListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(int index, TabItem item) {
		// The tab id must be numeric text, because Integer.valueOf throws NumberFormatException
		// otherwise.
		owner.categoryId = Integer.valueOf(item.getId());
		owner.pageNo = 0;
		owner.removeHeaderViews();
		owner.refreshLayout.setRefreshing(true);
		if (owner.sortType==4) {
			owner.onItemAction(String.valueOf(owner.categoryId));
		}
	}
}
