/*
 * On click, finishes QueryResultActivity with RESULT_OK and no data Intent, so the caller receives
 * only the code.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.view.View;

class QueryResultCloseClickListener implements View.OnClickListener {
	final QueryResultActivity activity;

	QueryResultCloseClickListener(QueryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
