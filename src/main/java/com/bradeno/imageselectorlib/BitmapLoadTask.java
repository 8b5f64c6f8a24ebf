/*
 * Builds a size-capped bitmap from imageUrl, limited by the activity's maxWidth and maxHeight, and
 * stores it in the activity's shared bitmap field. It then posts message 0 carrying the target
 * ImageView to the activity's handler, which sets that bitmap on the view.
 */
package com.bradeno.imageselectorlib;

import android.os.Message;
import android.widget.ImageView;

import com.bradeno.baselib.img.BitmapHelper;

class BitmapLoadTask implements Runnable {

    final MessageDetailPhotoActivity activity;

    final String imageUrl;

    final ImageView imageView;

    BitmapLoadTask(MessageDetailPhotoActivity activity, String imageUrl,
            ImageView imageView) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.imageView = imageView;
    }

    @Override
    public void run() {

        this.activity.bitmapLoaded = false;

        // The result goes on the activity, not in the message, so the handler shows whatever
        // activity.bitmap holds when the message is handled.
        this.activity.bitmap = BitmapHelper.getInstance().createFixLengthBitmapMax(
                this.imageUrl, this.activity.maxWidth,
                this.activity.maxHeight);

        Message msg = Message.obtain();
        // 0 is the only message code PhotoMessageHandler acts on.
        msg.what = 0;
        msg.obj = imageView;

        this.activity.handler.sendMessage(msg);
    }
}
