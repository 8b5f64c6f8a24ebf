/*
 * Handles taps on a template row's delete control by reading the operator id tagged on the tapped
 * view and passing it to the adapter's MessageReceiver.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.view.View;

import com.galdezo.chlogistics.phone.R;

class ModuleDeleteClickListener implements View.OnClickListener {
	private final CarPairedAdapter adapter;

	ModuleDeleteClickListener(CarPairedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		String tooperatorid = (String) v.getTag(R.id.delete_moudle);
		this.adapter.listener.receiveMessage(tooperatorid);
	}
}
