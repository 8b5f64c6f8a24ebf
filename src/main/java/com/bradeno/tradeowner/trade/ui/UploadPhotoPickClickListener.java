/*
 * Opens ImageSelector for result with request code 100. It passes the activity's selectedPhotos
 * under "list", and the result returns to the activity under that code.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.imageselectorlib.ImageSelector;

class UploadPhotoPickClickListener implements View.OnClickListener {
    final UploadPhotoActivity activity;

    UploadPhotoPickClickListener(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(
                new Intent(activity, ImageSelector.class).putStringArrayListExtra("list", activity.selectedPhotos), 100);
    }
}
