/*
 * Declares the operations of a disk cache keyed by image URI: finding a cached file, storing from
 * a stream or a Bitmap, removing one entry, and closing or clearing the whole cache.
 */
package com.garvimex.mobile.imageloader.disk;

import android.graphics.Bitmap;

import com.garvimex.mobile.imageloader.utils.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface DiskCache {
  File getDirectory();
  File getFile(String imageUri);
  boolean put(String imageUri, InputStream imageStream, StreamUtils.CopyListener listener) throws IOException;
  boolean put(String imageUri, Bitmap bitmap) throws IOException;
  boolean remove(String imageUri);
 
  void close();
  void clear();
}
