/*
 * Holds one process-wide ImageFetcher for the sns cache. It is created lazily with a memory-cache
 * percent of 0.25 and a disk cache under PathUtil's image cache path. Pausing stops work and
 * flushes the cache, and resuming lets tasks run again. Destroying cancels downloads, clears
 * memory and closes the cache; a later getImageFetcher call then builds a fresh fetcher.
 */
package com.bradeno.baselib.img;

import android.content.Context;

import com.bradeno.baselib.utils.PathUtil;

import java.io.File;

/**
 * 朋友圈图片加载类
 *
 */
public class TfImageFetcher {
    private static final String SNS_NAME = "sns";

    private static TfImageFetcher mExploreHelper;


    private ImageFetcher mImageFetcher;

    private TfImageFetcher() {
    }

    public static TfImageFetcher getInstance() {
        if (mExploreHelper == null) {
            synchronized (TfImageFetcher.class) {
                if (mExploreHelper == null) {
                    mExploreHelper = new TfImageFetcher();
                }
            }
        }
        return mExploreHelper;
    }

    /**
     * Double-checked creation under the class lock; the cache and the worker receive the
     * application context rather than the caller's context.
     */
    public ImageFetcher getImageFetcher(Context context) {
        if (mImageFetcher == null) {
            synchronized (TfImageFetcher.class) {
                if (mImageFetcher != null) {
                    return mImageFetcher;
                }
                ImageCache.CacheParams cacheParams = new ImageCache.CacheParams(context.getApplicationContext())
                        .setMemoryCachePercent(0.25f)
                        .setDiskCacheDir(new File(PathUtil.getImageCachePath()))
                        .setUniqueName(SNS_NAME);
                mImageFetcher = ((ImageFetcher) ImageWorkerFactory.createImageFetcher(context.getApplicationContext(), cacheParams));
            }
        }

        return mImageFetcher;
    }

    public void resumeImageFetcher() {
        if (mImageFetcher != null) {
            mImageFetcher.setExitTasksEarly(false);
        }
    }

    public void pauseImageFetcher() {
        if (mImageFetcher != null) {
            // Sets exit-early, which makes processBitmap skip downloads, then flushes the cache.
            mImageFetcher.setExitTasksEarly(true);
            mImageFetcher.flushCache();
        }
    }

    public void destroyImageFetcher() {
        if (mImageFetcher != null) {
            synchronized (TfImageFetcher.class) {
                if (mImageFetcher != null) {
                    mImageFetcher.cancelAllDownloadingTask();
                    mImageFetcher.clearMemoryCache();
                    mImageFetcher.closeCache();
                }

                // Cleared under the lock so that the next getImageFetcher call creates a new
                // fetcher.
                mImageFetcher = null;
            }
        }
    }
}
