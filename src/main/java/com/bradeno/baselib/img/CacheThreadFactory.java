/*
 * Creates threads for the single-thread executor that runs cache commands, naming each with a
 * number from an atomic counter that starts at 1, so names stay distinct.
 */
package com.bradeno.baselib.img;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 缓存线程工厂类
 * 
 */
final class CacheThreadFactory implements ThreadFactory {
	
	private final AtomicInteger threadNumber = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
        return new Thread(r, "ImageCacheWorker Thread #" 
        		+ threadNumber.getAndIncrement());
	}

}
