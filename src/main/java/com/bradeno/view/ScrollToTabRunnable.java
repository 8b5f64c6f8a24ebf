/*
 * Posted after a tab click, this scrolls the tab view to selectedIndex as it reads when run, not
 * when posted.
 */
package com.bradeno.view;

class ScrollToTabRunnable implements Runnable {

	final TabClickListener owner;

	ScrollToTabRunnable(TabClickListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		owner.tabView.scrollToTab(owner.tabView.selectedIndex);
	}
}
