/*
 * Caches Baidu map bitmap descriptors so each drawable resource id or asset path is decoded once,
 * and the same descriptor is reused until clear() empties both caches.
 */
package com.bradeno.map.entity;

import android.util.SparseArray;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

import java.util.HashMap;
import java.util.Map;

public class BitmapCache {

    private static SparseArray<BitmapDescriptor> resourceCache = new SparseArray<>();

    private static Map<String, BitmapDescriptor> assetCache = new HashMap<>();

    public static BitmapDescriptor getBitmap(int resId) {
        // A miss creates the descriptor and stores it, so later calls with the same id return that
        // same instance.
        BitmapDescriptor bitmap = resourceCache.get(resId);
        if (bitmap == null) {
            bitmap = BitmapDescriptorFactory.fromResource(resId);
            resourceCache.put(resId, bitmap);
        }
        return bitmap;
    }

    public static BitmapDescriptor getBitmap(String path) {
        // Keyed by the exact path string, so two differently written paths to one asset are cached
        // separately.
        BitmapDescriptor bitmap = assetCache.get(path);
        if (bitmap == null) {
            bitmap = BitmapDescriptorFactory.fromAssetWithDpi(path);
            assetCache.put(path, bitmap);
        }
        return bitmap;
    }

    public static void clear() {
        resourceCache.clear();
        assetCache.clear();
    }
}
