// Stand-in for the vendor map SDK (com.baidu.mapapi.map), outside code that can't be had.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromAssetWithDpi(String assetPath) {
        return new BitmapDescriptor(0, assetPath);
    }
}
