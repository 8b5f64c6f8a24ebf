/*
 * A long press shows the bottom bar and returns false, so the press is not marked consumed.
 */
package com.bradeno.square.ui.activity;

import android.view.View;

class PreviewLongClickListener implements View.OnLongClickListener {

	final SquarePhotoPreviewActivity activity;

	PreviewLongClickListener(SquarePhotoPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		activity.showBottomBar();
		return false;
	}
}
