/*
 * Stores the picked province, city and district as PartyToolActivity's RESULT_OK data without
 * finishing the activity. The result reaches the caller only when the activity later finishes.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;

import com.bradeno.addresslib.Address;
import com.bradeno.pratylibrary.view.AreaPickDialog;

class PartyToolAddressPickListener implements AreaPickDialog.OnAddressSelectedListener {
	final PartyToolActivity activity;

	PartyToolAddressPickListener(final PartyToolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(Address province, Address city, Address district) {
		Intent intent = new Intent();
		intent.putExtra("province", province);
		intent.putExtra("city", city);
		intent.putExtra("district", district);
		// Later selections overwrite the stored result, so the last pick before finish is the one
		// the caller gets.
		activity.setResult(Activity.RESULT_OK, intent);
	}
}
