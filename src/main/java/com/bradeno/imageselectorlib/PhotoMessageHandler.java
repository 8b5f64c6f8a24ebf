/*
 * Applies bitmaps posted by BitmapLoadTask. For message 0 with an ImageView payload, it sets the
 * activity's shared bitmap on that view and hides the loading view if there is one. Other messages
 * are ignored.
 */
package com.bradeno.imageselectorlib;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

class PhotoMessageHandler extends Handler {

    final MessageDetailPhotoActivity activity;

    PhotoMessageHandler(MessageDetailPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        {
            switch (msg.what) {
                case 0:
                    // Messages without a view payload are skipped.
                    if (msg.obj instanceof ImageView) {

                        ((ImageView) msg.obj).setImageBitmap(activity.bitmap);

                        if (activity.loadingView != null) {
                            activity.loadingView.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }
}
