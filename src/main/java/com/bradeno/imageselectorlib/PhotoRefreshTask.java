/*
 * Reloads the activity's photo, reading photoUrl when run, not when the task is created.
 */
package com.bradeno.imageselectorlib;

class PhotoRefreshTask implements Runnable {

    final MessageDetailPhotoActivity activity;

    PhotoRefreshTask(MessageDetailPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadPhoto(activity.photoUrl);
    }
}
