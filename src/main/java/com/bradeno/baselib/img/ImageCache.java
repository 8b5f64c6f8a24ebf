package com.bradeno.baselib.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片缓存: 内存 LRU 缓存 + 磁盘文件缓存(文件名为 url 的 MD5)
 */
public class ImageCache {
    private static final String TAG = "ImageCache";

    private static final String RETAIN_TAG = "ImageCache";

    private LruCache<String, Bitmap> memoryCache;

    private File diskCacheDir;

    private ImageCache(CacheParams cacheParams) {
        memoryCache = new BitmapLruCache(cacheParams.memCacheSize);
        if (cacheParams.diskCacheEnabled) {
            diskCacheDir = cacheParams.uniqueName != null ? new File(cacheParams.diskCacheDir, cacheParams.uniqueName)
                    : cacheParams.diskCacheDir;
        }
    }

    /**
     * 通过保留的 Fragment 在界面重建时复用同一个缓存
     */
    public static ImageCache getInstance(FragmentManager fragmentManager, CacheParams cacheParams) {
        RetainFragment retainFragment = (RetainFragment) fragmentManager.findFragmentByTag(RETAIN_TAG);
        if (retainFragment == null) {
            retainFragment = new RetainFragment();
            fragmentManager.beginTransaction().add(retainFragment, RETAIN_TAG).commitAllowingStateLoss();
        }
        ImageCache imageCache = (ImageCache) retainFragment.getTask();
        if (imageCache == null) {
            imageCache = new ImageCache(cacheParams);
            retainFragment.setTask(imageCache);
        }
        return imageCache;
    }

    private static class BitmapLruCache extends LruCache<String, Bitmap> {
        BitmapLruCache(int maxSizeKb) {
            super(maxSizeKb);
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            int kb = bitmap.getByteCount() / 1024;
            return kb == 0 ? 1 : kb;
        }
    }

    public Bitmap getBitmapFromMemory(String key) {
        if (key == null) {
            return null;
        }
        return memoryCache.get(key);
    }

    public void addBitmapToCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            memoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmap(String key) {
        return getBitmapFromMemory(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        addBitmapToCache(key, bitmap);
    }

    public void clearCache() {
        clearMemoryCache();
    }

    public void clearMemoryCache() {
        memoryCache.evictAll();
    }

    private File getDiskCacheFile(String url) {
        if (diskCacheDir == null || url == null) {
            return null;
        }
        return new File(diskCacheDir, MD5.getMD5(url));
    }

    public boolean isInDiskCache(String url) {
        File file = getDiskCacheFile(url);
        return file != null && file.exists();
    }

    /**
     * 从磁盘缓存读取，按期望尺寸解码
     */
    public Bitmap getBitmapFromDisk(String url, int width, int height) {
        if (!isInDiskCache(url)) {
            return null;
        }
        return decodeFromDiskCache(url, width, height);
    }

    public Bitmap decodeFromDiskCache(String url, int width, int height) {
        File file = getDiskCacheFile(url);
        if (file == null || !file.exists()) {
            return null;
        }
        return BitmapHelper.createFrameImage(file.getAbsolutePath(), width, height, false, false);
    }

    /**
     * 把下载流写入磁盘缓存，先写临时文件再改名
     */
    public boolean writeToDiskCache(String url, InputStream in) {
        File file = getDiskCacheFile(url);
        if (file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File tmp = new File(parent, file.getName() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            out = null;
            return tmp.renameTo(file);
        } catch (IOException e) {
            LogUtil.e(TAG, "writeToDiskCache error - " + url);
            tmp.delete();
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                in.close();
            } catch (IOException e) {
            }
        }
    }

    public void initDiskCache() {
        if (diskCacheDir != null && !diskCacheDir.exists()) {
            diskCacheDir.mkdirs();
        }
    }

    public void clearDiskCache() {
        if (diskCacheDir != null && diskCacheDir.isDirectory()) {
            File[] files = diskCacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 文件写入时已关闭，无需刷新
     */
    public void flushDiskCache() {
    }

    /**
     * 文件缓存不持有打开的文件
     */
    public void closeDiskCache() {
    }

    /**
     * 缓存参数
     */
    public static class CacheParams {
        int memCacheSize;
        boolean diskCacheEnabled = true;
        File diskCacheDir;
        String uniqueName;

        public CacheParams(Context context) {
            diskCacheDir = context.getCacheDir();
            setMemoryCachePercent(0.1f);
        }

        /**
         * 内存缓存占最大可用内存的比例，单位 KB
         */
        public CacheParams setMemoryCachePercent(float percent) {
            memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
            return this;
        }

        public CacheParams setDiskCacheEnabled(boolean enabled) {
            diskCacheEnabled = enabled;
            return this;
        }

        public CacheParams setDiskCacheDir(File dir) {
            diskCacheDir = dir;
            return this;
        }

        public CacheParams setUniqueName(String name) {
            uniqueName = name;
            return this;
        }

        public ImageCache build() {
            return new ImageCache(this);
        }
    }
}
