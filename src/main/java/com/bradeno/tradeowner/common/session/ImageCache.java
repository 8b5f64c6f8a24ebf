/*
 * Stores and reads images by key under a cache directory, naming each file from the MD5 of the key
 * so a given key always maps to the same path. Callers can check for a cached file, load it into
 * an ImageView, or decode raw bytes straight into a view. Every method is static and keeps no
 * state.
 */
package com.bradeno.tradeowner.common.session;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bradeno.baselib.utils.BitmapAction;
import com.bradeno.baselib.utils.MD5;
import com.bradeno.baselib.utils.StorageUtils;

import java.io.File;

public class ImageCache {
    
    /**
     * The separator is added only when missing, so "dir" and "dir/" give the same path for a key.
     */
    public static String buildCachePath(String cacheDir,String key) {
        return StorageUtils.ensureTrailingSeparator(cacheDir) + MD5.getMD5(key);
    }
    /**
     * A null view or null data returns at once, and bytes that fail to decode give a null bitmap,
     * so the view is left as it was.
     */
    public static void setImageFromBytes(ImageView mImageView,byte[] data) {
        if(mImageView == null || data == null){
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if(bitmap != null){
            try {
                mImageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                return ;
            }
        }
    }
    
    
    public static boolean fileExists(String cachePath){
        File file= new File(cachePath);
        if(file.exists()){
            return true;
        }
        return false;
    }
    /**
     * This builds the path the same way the loader does, so a true result means the loader will
     * look at this exact file.
     */
    public static boolean cacheFileExists(String cacheDir,String key){
        String cachePath = ImageCache.buildCachePath(cacheDir,key);
        File file= new File(cachePath);
        if(file.exists()){
            return true;
        }
        return false;
    }
    
    /**
     * Returns true only when the file decoded to a bitmap, the view is not null, and setting the
     * bitmap did not throw.
     */
    public static boolean loadImageFromCache(ImageView mImageView,String cacheDir,String key){
        String cachePath = ImageCache.buildCachePath(cacheDir,key);
        Bitmap bitmap = BitmapAction.getBitmapFromFile(cachePath);
        if(bitmap != null && mImageView != null){
            try {
                mImageView.setImageBitmap(bitmap);
               } catch (Exception e) {
                   return false;
               }
            return true;
        }
        return false;
    }

    

}
