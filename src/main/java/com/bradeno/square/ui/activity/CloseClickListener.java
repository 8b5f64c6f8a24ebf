/*
 * Click handler that dismisses the delete dialog and then deletes the photo on screen, but only
 * when that dialog exists; with no dialog it does nothing.
 */
package com.bradeno.square.ui.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final SquarePhotoPreviewActivity activity;

	CloseClickListener(SquarePhotoPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.deleteDialog != null) {
			activity.deleteDialog.dismiss();
			activity.deleteCurrentPhoto();
		}
	}
}
