/*
 * Opens QueryHistoryActivity with request_type TYPE_VEHICLE on click, keeping
 * QueryVechileCardActivity open beneath it.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class QueryVechileCardHistoryClickListener implements View.OnClickListener {
	final QueryVechileCardActivity activity;

	QueryVechileCardHistoryClickListener(QueryVechileCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, QueryHistoryActivity.class);
		intent.putExtra("request_type", QueryHistoryActivity.TYPE_VEHICLE);
		activity.startActivity(intent);
	}
}
