/*
 * Builds local and network image workers and attaches an image cache to each one. The short
 * overloads default to a memory-cache percent of 0.2, and for local workers they also turn disk
 * caching off. When a FragmentManager is given, the cache is attached through the fragment-based
 * addImageCache overload; otherwise the plain overload is used.
 */
package com.bradeno.baselib.img;

import android.content.Context;
import android.support.v4.app.FragmentManager;

public class ImageWorkerFactory {

  public static ImageLocalFetcher createLocalImageWorker(Context context) {
    return createLocalImageWorker(context, new ImageCache.CacheParams(context).setMemoryCachePercent(0.2f).setDiskCacheEnabled(false));
  }

  public static ImageLocalFetcher createLocalImageWorker(Context context, ImageCache.CacheParams cacheParams) {
    return createLocalImageWorker(context, cacheParams, null);
  }

  /**
   * A null fragmentManager selects addImageCache(cacheParams); both shorter overloads end up in
   * this three-argument form.
   */
  public static ImageLocalFetcher createLocalImageWorker(Context context, ImageCache.CacheParams cacheParams, FragmentManager fragmentManager) {
    ImageLocalFetcher worker = new ImageLocalFetcher(context);
    if (fragmentManager != null) {
      worker.addImageCache(fragmentManager, cacheParams);
    } else {
      worker.addImageCache(cacheParams);
    }
    return worker;
  }

  public static ImageFetcher createImageFetcher(Context context) {
    return createImageFetcher(context, new ImageCache.CacheParams(context).setMemoryCachePercent(0.2f));
  }

  public static ImageFetcher createImageFetcher(Context context, ImageCache.CacheParams cacheParams) {
    return createImageFetcher(context, cacheParams, null);
  }

  /**
   * Same dispatch as the local variant, but the default params passed in here keep the disk cache
   * enabled.
   */
  public static ImageFetcher createImageFetcher(Context context, ImageCache.CacheParams cacheParams, FragmentManager fragmentManager) {
    ImageFetcher worker = new ImageFetcher(context);
    if (fragmentManager != null) {
      worker.addImageCache(fragmentManager, cacheParams);
    } else {
      worker.addImageCache(cacheParams);
    }
    return worker;
  }

}
