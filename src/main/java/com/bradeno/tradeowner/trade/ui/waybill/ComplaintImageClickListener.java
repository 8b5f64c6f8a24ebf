/*
 * Starts the complaint image preview screen for a tapped view through holder.owner, passing the
 * view's tag along as the "imageuri" extra.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.content.Intent;
import android.view.View;

import com.bradeno.tradeowner.trade.ui.ComplaintImagePreviewActivity;

class ComplaintImageClickListener implements View.OnClickListener {
	private final ComplaintDetailCallback holder;

	ComplaintImageClickListener(ComplaintDetailCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The tag must be a String or null; a tag of any other type throws ClassCastException
		// here.
		String uri = (String)v.getTag();

		Intent intent = new Intent();
		intent.setClass(holder.owner.getActivity(), ComplaintImagePreviewActivity.class);
		intent.putExtra("imageuri", uri);
		holder.owner.startActivity(intent);
	}
}
