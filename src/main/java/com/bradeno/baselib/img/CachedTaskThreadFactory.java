/*
 * Creates threads for the fixed pool that loads local or disk-cached images, naming each with a
 * number from an atomic counter starting at 1.
 */
package com.bradeno.baselib.img;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 缓存的任务线程工厂类
 * 
 */
final class CachedTaskThreadFactory implements ThreadFactory {
	
	private final AtomicInteger threadNumber = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable r) {
        return new Thread(r, "ImageCachedTask Thread #" 
        		+ threadNumber.getAndIncrement());
	}

}
