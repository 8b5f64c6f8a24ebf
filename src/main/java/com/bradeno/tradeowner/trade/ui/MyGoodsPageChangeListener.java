package com.bradeno.tradeowner.trade.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the two tab headers in step with a swipe of the pager.
 */
class MyGoodsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final MyGoodsActivity activity;

	MyGoodsPageChangeListener(MyGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
	}
}
