/*
 * On click, hides the list activity's no-network layout; it stays GONE until other code shows it.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

class HideListViewListener implements View.OnClickListener {
	final GoodsListActivity activity;
	
	HideListViewListener(GoodsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.noNetLayout.setVisibility(View.GONE);
	}
}
