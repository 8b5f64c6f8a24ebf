/*
 * Passes image-load outcomes to the activity. Each completion or failure notifies it, then records
 * per URL in activity.photoLoadFailed whether the latest attempt failed.
 */
package com.bradeno.imageselectorlib;

import android.widget.ImageView;

import com.bradeno.baselib.img.NoOpImageListener;

class PhotoLoadListener extends NoOpImageListener {

    final MessageDetailPhotoActivity activity;

    PhotoLoadListener(MessageDetailPhotoActivity activity){

        this.activity = activity;

    }

    @Override
    public void onLoadComplete(ImageView imageView, String url, String localPath, int width, int height) {
        super.onLoadComplete(imageView, url, localPath, width, height);
        activity.onPhotoLoaded();
        // This runs after onPhotoLoaded, so that callback still sees the previous flag for this
        // URL.
        activity.photoLoadFailed.put(url, false);
    }

    @Override
    public void onLoadFailed(String url, int errorCode) {
        super.onLoadFailed(url, errorCode);
        activity.onPhotoLoadFailed();
        activity.photoLoadFailed.put(url, true);
    }
}
