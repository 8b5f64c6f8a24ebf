/*
 * Photo-source dialog button that opens the system image picker on external media images and then
 * closes the dialog.
 */
package com.garvimex.mobile.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.garvimex.mobile.widget.PhotoSourceDialog;

class GalleryPickListener implements View.OnClickListener {
	
	
	final OpenCardEtcActivity owner;
	private final PhotoSourceDialog dialog;
	
	GalleryPickListener(OpenCardEtcActivity owner, PhotoSourceDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// The pick returns to the owner's onActivityResult under request code 2, so that handler
		// must check for the same number.
		owner.startActivityForResult(intent, 2);
		dialog.dismiss();
	}
}
