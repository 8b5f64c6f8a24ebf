package com.bradeno.view;

import android.view.View;

import java.util.List;

/**
 * tabs is indexed by the tab's position, and each element is cast to TabItem, so it must
 * line up with the tab views.
 */
class TabClickListener implements View.OnClickListener {

	final LJTabView tabView;

	final List tabs;

	TabClickListener(LJTabView tabview, List list) {
		tabView = tabview;

		tabs = list;
	}

	@Override
	public void onClick(View view) {
		// Clicking the already selected tab neither reselects it nor notifies.
		if (tabView.selectedTab == view)
			return;

		tabView.updateSelectedTab(view);

		tabView.selectedIndex = tabView.indexOfTab(view);

		if (tabView.listener != null)
			tabView.listener.onItemSelected(tabView.selectedIndex, (com.bradeno.view.tab.TabItem) tabs
					.get(tabView.selectedIndex));

		// The scroll is posted so it runs after this click has been handled.
		view.post(new ScrollToTabRunnable(this));
	}
}
