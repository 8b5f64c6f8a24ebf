// Stand-in for the vendor map SDK (com.baidu.mapapi.map), outside code that can't be had.
package com.baidu.mapapi.map;

/** The icon of a marker: a drawable resource id or an asset path, loaded by whoever draws it. */
public final class BitmapDescriptor {

    final int resourceId;
    final String assetPath;

    BitmapDescriptor(int resourceId, String assetPath) {
        this.resourceId = resourceId;
        this.assetPath = assetPath;
    }

    /** Nothing is decoded here, so there is nothing to free. */
    public void recycle() {
    }
}
