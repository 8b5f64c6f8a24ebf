/*
 * Click handler that only asks the activity to show its delete dialog.
 */
package com.bradeno.square.ui.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final SquarePhotoPreviewActivity activity;

	RetryClickListener(SquarePhotoPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showDeleteDialog();
	}
}
