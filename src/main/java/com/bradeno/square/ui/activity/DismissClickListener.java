/*
 * Click handler that only dismisses the activity's delete dialog and leaves the photo in place.
 */
package com.bradeno.square.ui.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final SquarePhotoPreviewActivity activity;

	DismissClickListener(SquarePhotoPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.deleteDialog.dismiss();
	}
}
