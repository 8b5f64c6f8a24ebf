/*
 * Disk cache that deletes an entry on lookup once more than a set age has passed since it was
 * stored. Each put stamps the stored file with the current time, both as its last-modified time
 * and in an in-memory map. getFile reads the map first and falls back to the file's last-modified
 * time when the map has no entry. remove and clear keep the map in step with the files on disk.
 */
package com.garvimex.mobile.imageloader.disk.limited;

import android.graphics.Bitmap;

import com.garvimex.mobile.imageloader.cache.disk.naming.FileNameGenerator;
import com.garvimex.mobile.imageloader.core.ImageLoaderDefaults;
import com.garvimex.mobile.imageloader.utils.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LimitedAgeDiskCache extends BaseDiskCache {
	private final long maxAgeMillis;
	/**
	 * Maps each cached file to the time in milliseconds it was stored or first seen; the
	 * synchronized wrapper makes each single get, put or remove atomic.
	 */
	private final Map<File, Long> timestamps = Collections.synchronizedMap(new HashMap<File, Long>());

	public LimitedAgeDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator, long maxAge) {
		super(cacheDir, reserveCacheDir, fileNameGenerator);
		// maxAge is taken in seconds, so 3600 becomes 3,600,000 ms.
		this.maxAgeMillis = maxAge * 1000;
	}

	public LimitedAgeDiskCache(File cacheDir, long maxAge) {
		this(cacheDir, null, ImageLoaderDefaults.createFileNameGenerator(), maxAge);
	}

	public LimitedAgeDiskCache(File cacheDir, File reserveCacheDir, long maxAge) {
		this(cacheDir, reserveCacheDir, ImageLoaderDefaults.createFileNameGenerator(), maxAge);
	}

	@Override
	public File getFile(String imageUri) {
		File file = super.getFile(imageUri);
		if ((file != null) && (file.exists())) {
			boolean cached = true;
			Long loadingDate = (Long) this.timestamps.get(file);
			// A file missing from the map takes its age from lastModified, and is added to the map
			// only if it turns out to be still fresh.
			if (loadingDate == null) {
				cached = false;
				loadingDate = Long.valueOf(file.lastModified());
			}
			// With maxAgeMillis 60000 and a stamp 61000 ms old, the file is deleted and dropped
			// from the map, but the same File object is still returned, so callers must check
			// exists().
			if (System.currentTimeMillis() - loadingDate.longValue() > this.maxAgeMillis) {
				file.delete();
				this.timestamps.remove(file);
			} else if (!cached) {
				this.timestamps.put(file, loadingDate);
			}
		}
		return file;
	}

	@Override
	public boolean put(String imageUri, InputStream imageStream, StreamUtils.CopyListener listener) throws IOException {
		boolean saved = super.put(imageUri, imageStream, listener);
		// The stamp is written after the save so setLastModified acts on the written file, and it
		// is recorded even when the save returns false.
		rememberUsage(imageUri);
		return saved;
	}

	@Override
	public boolean put(String imageUri, Bitmap bitmap) throws IOException {
		boolean saved = super.put(imageUri, bitmap);
		rememberUsage(imageUri);
		return saved;
	}

	@Override
	public boolean remove(String imageUri) {
		// The map entry is dropped before the file is removed, whatever super.remove returns.
		this.timestamps.remove(fileFor(imageUri));
		return super.remove(imageUri);
	}

	@Override
	public void clear() {
		super.clear();
		this.timestamps.clear();
	}

	private void rememberUsage(String imageUri) {
		File file = fileFor(imageUri);
		long currentTime = System.currentTimeMillis();
		// Writing the time to the file as well lets getFile's lastModified fallback see the same
		// stamp when the map has no entry.
		file.setLastModified(currentTime);
		this.timestamps.put(file, Long.valueOf(currentTime));
	}
}
