/*
 * On click, finishes SelectAddressActivity with RESULT_OK and an Intent carrying no extras, so the
 * caller receives only the result code.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SelectAddressConfirmClickListener implements View.OnClickListener {
	final SelectAddressActivity activity;

	SelectAddressConfirmClickListener(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
