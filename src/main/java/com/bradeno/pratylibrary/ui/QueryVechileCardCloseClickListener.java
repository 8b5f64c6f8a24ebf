/*
 * On click, finishes QueryVechileCardActivity with RESULT_OK and no data Intent, so the caller
 * receives only the result code.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.view.View;

class QueryVechileCardCloseClickListener implements View.OnClickListener {
	final QueryVechileCardActivity activity;

	QueryVechileCardCloseClickListener(QueryVechileCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
