/*
 * Produces bitmaps from local sources. An ImageProvider set through setImageProvider handles the
 * keys it accepts, and every other key goes to BitmapHelper.createFrameImage. processBitmap then
 * adds any non-null, unrecycled result to the cache under the same url.
 */
package com.bradeno.baselib.img;

import android.content.Context;
import android.graphics.Bitmap;

public class ImageLocalFetcher extends ImageWorker {

    /**
     * Null until setImageProvider is called; while it is null, every key uses the frame-image
     * fallback.
     */
    private ImageProvider localImageProvider = null;

    protected ImageLocalFetcher(Context context) {
        super(context);
    }

    @Override
    protected Bitmap processBitmap(LoadParams params, ImageCache cache) {
        Bitmap b = doProcessBitmap(params.url, params.width, params.height);
        if (b != null && !b.isRecycled()) {
            cache.addBitmapToCache(params.url, b);
        }
        return b;
    }

    public Bitmap doProcessBitmap(String url, int width, int height) {
        Bitmap b = null;
        if (localImageProvider != null && localImageProvider.canProvide(url)) {
            b = localImageProvider.provideBitmap(url, width, height);
        } else {
            b = BitmapHelper.createFrameImage(url, width, height, false, true);
        }
        return b;
    }

    public void setImageProvider(ImageProvider imageProvider) {
        localImageProvider = imageProvider;
    }

    public static interface ImageProvider {
        boolean canProvide(String key);

        Bitmap provideBitmap(String key, int maxWidth, int maxHeight);

    }
}
