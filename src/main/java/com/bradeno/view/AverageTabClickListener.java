/*
 * Handles a click on a tab of an LJAverageTabView. A click on the already selected tab is ignored.
 * Otherwise the tab is highlighted, its child index becomes the selection, and the listener
 * receives that index together with the matching entry of items.
 */
package com.bradeno.view;

import android.view.View;

import java.util.List;

class AverageTabClickListener implements View.OnClickListener {
    final LJAverageTabView tabView;
    final List items;
    AverageTabClickListener(LJAverageTabView averageTabView,List list){
        tabView = averageTabView;
        items = list;
    }
    @Override
    public void onClick(View view) {
        if (tabView.selectedTab != view) {
            tabView.highlightTab(view);
            tabView.selectedIndex = tabView.indexOfView(view);
            if (tabView.listener != null) {
                // The child index is used directly as the list index, so items must line up one to
                // one with the view's children.
                tabView.listener.onTabSelected(tabView.selectedIndex, (com.bradeno.view.tab.TabItem) items.get(tabView.selectedIndex));
            }
        }
    }
}
