/*
 * Opens QueryHistoryActivity with request_type TYPE_ID_CARD on click, leaving QueryIDCardActivity
 * open beneath it.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class QueryIdCardHistoryClickListener implements View.OnClickListener {
	final QueryIDCardActivity activity;

	QueryIdCardHistoryClickListener(QueryIDCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, QueryHistoryActivity.class);
		intent.putExtra("request_type", QueryHistoryActivity.TYPE_ID_CARD);
		activity.startActivity(intent);
	}
}
