/*
 * Click handler that recycles the activity's bitmap before finishing the activity with a result.
 */
package com.bradeno.square.ui.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final SquarePhotoPreviewActivity activity;

	ReloadClickListener(SquarePhotoPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.recycleBitmap();
		activity.finishWithResult();
	}
}
