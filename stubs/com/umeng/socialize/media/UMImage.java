// Stand-in for the vendor social share SDK (com.umeng.socialize), outside code that can't be had.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share: a URL or a drawable resource id. */
public class UMImage {

    final String url;
    final int resourceId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resourceId = 0;
    }

    public UMImage(Context context, int resourceId) {
        this.url = null;
        this.resourceId = resourceId;
    }

    /** The URL, or an android.resource URI of the resource. */
    public String toUrl(Context context) {
        return url != null ? url : "android.resource://" + context.getPackageName() + "/" + resourceId;
    }
}
