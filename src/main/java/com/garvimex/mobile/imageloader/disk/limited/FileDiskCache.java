/*
 * Concrete disk cache with no behaviour of its own; each of its three constructors passes its
 * arguments unchanged to the matching BaseDiskCache constructor.
 */
package com.garvimex.mobile.imageloader.disk.limited;

import com.garvimex.mobile.imageloader.cache.disk.naming.FileNameGenerator;

import java.io.File;

public class FileDiskCache extends BaseDiskCache {
	public FileDiskCache(File cacheDir) {
		super(cacheDir);
	}

	public FileDiskCache(File cacheDir, File reserveCacheDir) {
		super(cacheDir, reserveCacheDir);
	}

	public FileDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
		super(cacheDir, reserveCacheDir, fileNameGenerator);
	}
}
