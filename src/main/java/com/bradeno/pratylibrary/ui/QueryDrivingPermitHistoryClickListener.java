/*
 * Opens QueryHistoryActivity with request_type set to TYPE_DRIVING_PERMIT, so the history screen
 * lists driving permit queries; the current screen stays open.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class QueryDrivingPermitHistoryClickListener implements View.OnClickListener {
	final QueryDrivingPermitActivity activity;

	QueryDrivingPermitHistoryClickListener(QueryDrivingPermitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, QueryHistoryActivity.class);
		intent.putExtra("request_type", QueryHistoryActivity.TYPE_DRIVING_PERMIT);
		activity.startActivity(intent);
	}
}
