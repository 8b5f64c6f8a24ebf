/*
 * Loads bitmaps into ImageViews, checking the memory cache on the calling thread and otherwise
 * running a background task that reads the disk cache or calls the subclass's processBitmap.
 * loadImage builds a LoadParams whose memory key combines the url and expected size. It places an
 * AsyncDrawable on the view that points back to the new BitmapWorkerTask, and records the task in
 * mWorkerQueue. The task shows its result only if the view still points to it. Tasks for the same
 * url share a per-url lock, so one calls processBitmap while the others wait and then re-read the
 * disk. Pause, early-exit and cancel flags stop work, and cache commands run in call order on one
 * shared thread.
 */
package com.bradeno.baselib.img;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 图片加载，异步线程负载
 */
public abstract class ImageWorker {
	
	/**
	 * 调试开关
	 */
    protected static final boolean DEBUG = false;

    /**
     * 清除磁盘缓存
     */
    protected static final int MESSAGE_CLEAR = 0;
    
    /**
     * 初始化磁盘缓存
     */
    protected static final int MESSAGE_INIT_DISK_CACHE = 1;
    
    /**
     * 刷新磁盘缓存
     */
    protected static final int MESSAGE_FLUSH = 2;
    
    /**
     * 关闭磁盘缓存读写链接
     */
    protected static final int MESSAGE_CLOSE = 3;
	
	/**
     * 日志TAG
     */
	private static final String TAG = "ImageWorker";
	
	/**
	 * 核心线程数量
	 */
    private static final int CORE_POOL_SIZE = 3;
    
    /**
     * 图片加载动画过度时间
     */
    private static final int FADE_IN_TIME = 200;
    
    /**
     * 异步执行缓存命令，比如初始化磁盘缓存
     */
    private static final Executor mCacheExecutor = Executors.newSingleThreadExecutor(new CacheThreadFactory());
    
    /**
     * 图片加载异步任务线程池，本地路径或已有磁盘缓存的图片使用该线程池
     */
    private static final Executor mTaskExecutorForCachedImages = Executors.newFixedThreadPool(CORE_POOL_SIZE,
    		new CachedTaskThreadFactory());
    
    /**
     * 图片加载异步任务线程池，网络资源使用该线程池
     */
    private static final Executor mTaskExecutor = Executors.newFixedThreadPool(CORE_POOL_SIZE, new LoadTaskThreadFactory());
    
    protected Context mContext;
    
    private Resources mResources;
    
    /**
     * 默认图片
     */
    private Bitmap mLoadingBitmap;

    /**
     * 图片缓存模块
     */
    private ImageCache mImageCache;
    
    /**
     * 是否使用渐显的图片载入动画
     */
    private boolean mFadeInBitmap = false;
    
    /**
     * 提早退出Task的信号
     */
    private AtomicBoolean mExitTasksEarly = new AtomicBoolean(false);
    
    /**
     * 暂停信号量
     */
    private AtomicBoolean mPauseWork = new AtomicBoolean(false);
    /**
     * Monitor that paused tasks wait on and that resumeWork notifies.
     */
    private final Object mPauseWorkLock = new Object();
    
    /**
     * 正在下载的图片，为了不重复下载，下载完成后会被移除
     */
    private final Map<String, ReentrantLock> mDownloadingQueue = new HashMap<String, ReentrantLock>();
    
    /**
     * 利用弱引用管理的当前正在下载的任务队列
     */
    private final Map<String, WeakReference<BitmapWorkerTask>> mWorkerQueue = new HashMap<String, WeakReference<BitmapWorkerTask>>();

    /**
     * 用于在主线程中进行UI操作
     */
    private final Handler mInternalHandler = new Handler(Looper.getMainLooper());
    
    /**
     * The placeholder starts as the ImageResources default; setLoadingImage or setLoadingBitmap
     * replace it for later requests.
     */
    protected ImageWorker(Context context) {
        mContext = context;
        mResources = context.getResources();
        mLoadingBitmap = ImageResources.getDefaultLoadingBitmap(mContext);
    }
    
    /**
     * 载入数据源
     * 
     * @param url
     * @param imageView
     */
    public void loadImage(String url, ImageView imageView) {
        // -1 for both sizes means no expected size. The memory key then ends in #-1#-1, so sized
        // and unsized requests for one url are cached and tracked apart.
        loadImage(url, imageView, -1, -1);
    }

    /**
     * 载入数据源
     * 
     * @param url
     * @param imageView
     * @param expectedWidth
     * @param expectedHeight
     */
    public void loadImage(String url, ImageView imageView, int expectedWidth, int expectedHeight) {
    	loadImage(url, imageView, expectedWidth, expectedHeight, null);
    }
    
    /**
     * 载入数据源
     * 
     * @param url
     * @param imageView
     * @param expectedWidth
     * @param expectedHeight
     * @param listener
     */
    public void loadImage(String url, ImageView imageView, int expectedWidth, int expectedHeight,
    		ImageLoadListener listener) {
    	// Null becomes an empty string so the memory key and listener callbacks get a non-null
    	// url.
    	if(url == null) {
    		url = "";
    	}
    	LoadParams params = new LoadParams(url, expectedWidth, expectedHeight, listener);
		
		Bitmap bitmap = null;
		// Without an attached cache this is always a miss, and the task started below then returns
		// null at once.
		if (mImageCache != null) {
			bitmap = mImageCache.getBitmapFromMemory(params.memoryKey);
		}

		// A recycled bitmap counts as a miss because it can no longer be drawn.
		if (bitmap != null && !bitmap.isRecycled()) {
			// 命中, 在主线程中设置图片控件
			imageView.setImageBitmap(bitmap);
			params.notifyLoaded(imageView, bitmap.toString(), bitmap.getWidth(), bitmap.getHeight());
		} else if (cancelPotentialWork(params.memoryKey, imageView)) {
			// Reached only when the view has no unfinished task for this key. An older task for a
			// different key has just been cancelled.
			final BitmapWorkerTask task = new BitmapWorkerTask(imageView, params);
			// The placeholder is how getBitmapWorkerTask later finds the task from the view. A
			// RoundImageView gets no placeholder bitmap.
			final AsyncDrawable asyncDrawable = new AsyncDrawable(mResources, 
					imageView instanceof RoundImageView ? null : mLoadingBitmap,
					task);
			imageView.setImageDrawable(asyncDrawable);
			// 添加当前下载任务到缓存任务队列
			addThumbQueue(params.memoryKey, task);
			
			// 开启一个工作线程，下载图片
			if (ImageWorker.this instanceof ImageLocalFetcher
					|| (mImageCache != null && mImageCache.isInDiskCache(params.url))) {
				// Local-fetcher loads and urls already on disk use their own pool of three
				// threads, so they never queue behind loads occupying the other pool.
				task.executeOnExecutor(mTaskExecutorForCachedImages);
			} else {
				task.executeOnExecutor(mTaskExecutor);
			}
		}
    }

    /**
     * Example: a.png with 100 and 80 gives a.png#100#80. The same key serves the memory cache,
     * mWorkerQueue and the running-task match in cancelPotentialWork.
     */
    public static String generateMemoryKey(String url, int expectedWidth, int expectedHeight) {
    	return url + "#" + expectedWidth + "#" + expectedHeight;
    }
    
    /**
     * 设置默认图片
     * 
     * @param resId
     */
	public void setLoadingImage(int resId) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inScaled false keeps the resource's pixel size instead of scaling it for screen density.
		options.inScaled = false;
		try {
			bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// Retry once at half width and height; if that also fails, bitmap stays null and the
			// previous loading bitmap is kept.
			options.inSampleSize = 2;
			try {
				bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId, options);
			} catch (OutOfMemoryError e2) {
				e2.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (bitmap != null) {
			// 将资源转换成bitmap
			setLoadingBitmap(bitmap);
		}
	}
	
    /**
     * 设置默认图片
     * 
     * @param bitmap
     */
    public void setLoadingBitmap(Bitmap bitmap) {
        // Affects only placeholders made by later loadImage calls.
        mLoadingBitmap = bitmap;
    }
    
    /**
     * 添加图片缓存模块
     * 
     * @param fragmentManager
     * @param cacheParams The cache parameters to use for the image cache.
     */
    public void addImageCache(FragmentManager fragmentManager, ImageCache.CacheParams cacheParams) {
        // Always replaces any attached cache, then queues disk-cache setup on the cache executor.
        setImageCache(ImageCache.getInstance(fragmentManager, cacheParams));
        initCache();
    }
    
    /**
     * 添加图片缓存模块
     * 
     * @param cacheParams The cache parameters to use for the image cache.
     */
    public void addImageCache(ImageCache.CacheParams cacheParams) {
    	// Unlike the FragmentManager overload, this does nothing once a cache is attached, so
    	// cacheParams on a second call are ignored.
    	if(mImageCache == null) {
    		setImageCache(cacheParams.build());
    		initCache();
    	}
    }
    
    /**
     * 绑定图片缓存模块到{@link ImageWorker}.
     * 
     * @param imageCache The {@link ImageCache} object to use for this view.
     */
    public void setImageCache(ImageCache imageCache) {
        // Unlike addImageCache, this does not queue initCache.
        mImageCache = imageCache;
    }
    
    /**
     * 获得绑定的图片缓存模块，可能被置空
     * @return
     */
    public ImageCache getImageCache() {
    	return mImageCache;
    }
    
    /**
     * 使用Fild-in动画，当图片加载完成后，将会在{@link ImageView}中使用fades-in动画
     * 
     * @param fadeIn 默认是false
     */
    public void setImageFadeIn(boolean fadeIn) {
        mFadeInBitmap = fadeIn;
    }
    
    /**
     * 缓存任务提前退出信号，设置后异步加载图片的任务会提前退出。
     * 
     * @param exitTasksEarly
     */
    public void setExitTasksEarly(boolean exitTasksEarly) {
    	// Tasks read this before and after the pause wait and before downloading, and
    	// onPostExecute discards any result while it is set.
    	mExitTasksEarly.set(exitTasksEarly);
    }

    /**
     * 返回提前退出信号
     * 
     * @return
     */
    public boolean isExitTasksEarly() {
    	return mExitTasksEarly.get();
    }

    /**
     * 根据内存缓存key返回正在下载的任务的状态，如果返回true，表示任务已经停止，或者该任务在缓存队列中找不到，都会返回true
     * 
     * @param url
     * @return
     */
    public boolean isTaskCancelled(String url) {
    	// mWorkerQueue is keyed by memory key, so pass a generateMemoryKey result, not the raw
    	// url.
    	WeakReference<BitmapWorkerTask> reference;
    	synchronized (mWorkerQueue) {
    		reference = mWorkerQueue.get(url);
    	}
		if(reference != null) {
			BitmapWorkerTask task = reference.get();
			if(task != null) {
				return task.isCancelled();
			}
		}
		return true;
    }
    
    /**
     * 在主线程中做操作
     * 
     * @param r
     */
    protected void postOnMainThread(Runnable r) {
        // The handler uses the main looper, so r runs on the UI thread whichever thread posts it.
        if (r != null) {
            // 放在主线程中执行
        	mInternalHandler.post(r);
        }
    }

    /**
     * 取消异步Task
     * 
     * @param imageView The imageView associated with the task
     */
    public static void cancelWork(ImageView imageView) {
        // A view showing anything other than an AsyncDrawable, or whose task was collected, is
        // left alone.
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
        if (bitmapWorkerTask != null) {
            bitmapWorkerTask.cancel(true);
        }
    }

    /**
     * 是否终止下次下载
     *
     * @param url
     * @param imageView
     * @return 如果没有相同的任务正在运行（需要开启新任务），则返回true
     */
    public static boolean cancelPotentialWork(String url, ImageView imageView) {
        // 是否终止下次下载
        boolean result = true;
        // Example: the view holds an unfinished task for a#-1#-1. A request for b#-1#-1 cancels it
        // and returns true, while a repeat request for a#-1#-1 returns false and loadImage starts
        // nothing. A finished task never blocks a new one.
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
        if (bitmapWorkerTask != null && !bitmapWorkerTask.isFinished()) {
            // 绑定的图片地址发生改变，则终止老的下载
            if (bitmapWorkerTask.params == null
            		|| !bitmapWorkerTask.params.memoryKey.equals(url)) {
                bitmapWorkerTask.cancel(true);
            } else {
                // 任务已经在运行
                result = false;
            }
        }
        return result;
    }

    /**
     * 找到与ImageView绑定的任务
     * 
     * @param imageView
     * @return 该ImageView绑定的异步任务, 如果找不到，返回null
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
       // Once a task sets its real bitmap, the view no longer leads back to any task.
       if (imageView != null) {
           final Drawable drawable = imageView.getDrawable();
           if (drawable instanceof AsyncDrawable) {
               final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
               return asyncDrawable.getWorkerTask();
           }
        }
        return null;
    }
	
    /**
     * 设置加载完成的图片，开启渐显时使用过渡动画
     *
     * @param imageView
     * @param bitmap
     */
    private void setImageBitmap(ImageView imageView, Bitmap bitmap) {
	    // Fades from transparent to the bitmap over FADE_IN_TIME milliseconds. A RoundImageView
	    // always gets the bitmap directly.
	    if (mFadeInBitmap && !(imageView instanceof RoundImageView)) {
	    	final TransitionDrawable td =
	    			new TransitionDrawable(new Drawable[] { new ColorDrawable(mResources.getColor(android.R.color.transparent)),
	    					new BitmapDrawable(mResources, bitmap) });
	        imageView.setImageDrawable(td);
	        td.startTransition(FADE_IN_TIME);
	    } else {
	        imageView.setImageBitmap(bitmap);
	    }
	}
    
    /**
     * 加载参数
     *
     */
    protected static class LoadParams {
    	/**
    	 * width and height are the expected size passed to getBitmapFromDisk and seen by
    	 * processBitmap; -1 means none was given.
    	 */
    	protected int width;
    	protected int height;
    	/**
    	 * Held weakly, so a listener with no other strong reference may be collected, and its
    	 * callbacks then stop without error.
    	 */
    	protected WeakReference<ImageLoadListener> listener;
    	protected String url;
    	protected String memoryKey;
    	
    	public LoadParams(String url, int expectedWidth, int expectedHeight, ImageLoadListener listener) {
    		this.width = expectedWidth;
    		this.height = expectedHeight;
    		this.listener = listener != null ? new WeakReference<ImageLoadListener>(listener) : null;
    		this.url = url;
    		// Computed once; used for the memory lookup, the cache write and the worker-queue
    		// entry.
    		this.memoryKey = generateMemoryKey(url, expectedWidth, expectedHeight);
    	}
    	
    	protected ImageLoadListener getListener() {
    		return listener != null ? listener.get() : null;
    	}
    	
    	/**
    	 * 载入开始
    	 */
		public void notifyStarted() {
			ImageLoadListener listener = getListener();
			if(listener != null) {
				listener.onLoadingStarted(url);
			}
		}
		/**
		 * 载入失败
		 * 
		 * @param throwable
		 *            抛出来的异常
		 */
		public void notifyFailed(Exception throwable) {
			ImageLoadListener listener = getListener();
			if(listener != null) {
				listener.onLoadingFailed(url, throwable);
			}
		}
		/**
		 * 未能显示加载结果时通知
		 * 
		 * @param view View for image.
		 */
		public void notifyLoading(ImageView view) {
			// onPostExecute calls this when nothing was shown; the view is null if it was
			// collected or rebound to another request.
			ImageLoadListener listener = getListener();
			if(listener != null) {
				listener.onLoading(view, url);
			}
		}
		/**
		 * 载入完成
		 */
		public void notifyFinished() {
			ImageLoadListener listener = getListener();
			if(listener != null) {
				listener.onLoadingFinished();
			}
		}
		/**
		 * 载入完成
		 *
		 * @param view View for image.
		 * @param bitmapInfo 图片信息，主要用于分析里面的内存缓存
		 * @param bitmapWidth 图片宽度
		 * @param bitmapHeight 图片高度
		 */
		public void notifyLoaded(ImageView view, String bitmapInfo, int bitmapWidth, int bitmapHeight) {
			// Sent on a memory hit and at the end of each completed task, with null info and -1
			// sizes when no bitmap resulted.
			ImageLoadListener listener = getListener();
			if(listener != null) {
				listener.onLoadingComplete(view, url, bitmapInfo, bitmapWidth, bitmapHeight);
			}
		}
		/**
		 * 载入进度
		 * 
		 * @param progress 进度
		 */
		public void notifyProgress(int progress) {
			ImageLoadListener listener = getListener();
			if(listener != null) {
				listener.onLoadingProgress(url, progress);
			}
		}
    }
    
    /**
     * 在工作线程中获取图片
     *
     */
    protected abstract Bitmap processBitmap(LoadParams params, ImageCache cache);
    
    /**
     * 语义为ImageView配备一个异步加载任务，主要用于图片下载的分发，多个imageView请求同一张图片，
     * 只会下载一次，但是会执行多次解压操作。如果两次向相同bounding的imageView发起下载请求，则
     * 前一次下载会被取消。
     *
     */
    private class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Weak so a pending task does not keep a discarded view alive.
         */
        private final WeakReference<ImageView> imageViewReference;
        private final LoadParams params;

        public BitmapWorkerTask(ImageView imageView, LoadParams params) {
            imageViewReference = new WeakReference<ImageView>(imageView);
            this.params = params;
        }

        @Override
        protected Bitmap doInBackground(Void... args) {
    		ImageCache cache = null;
    		Bitmap bitmap = null;
    		// A task cancelled or told to exit while still queued returns before touching the
    		// cache.
    		if(isCancelled() || isExitTasksEarly()) {
    			return bitmap;
    		}
    		// Read once into a local so a later setImageCache cannot switch caches mid-task.
    		cache = mImageCache;
            if (cache == null || params == null) {
            	return bitmap;
            }
            
            // The second check inside the lock stops a task from waiting after resumeWork has
            // already cleared the flag and notified. An interrupt also ends the wait.
            if(mPauseWork.get()) {
				synchronized (mPauseWorkLock) {
					if(mPauseWork.get()) {
						try {
							mPauseWorkLock.wait();
						} catch (InterruptedException e) {}
					}
				}
            }

            // Rechecked after a possible pause, because the view may have been rebound or the task
            // cancelled meanwhile.
            if (isCancelled() || getAttachedImageView() == null
            		|| isExitTasksEarly()) {
                return bitmap;
            }
            // 试图从SD中加载图片
            try {
				// Running out of memory while decoding ends the task with null instead of killing
				// the worker thread.
				bitmap = cache.getBitmapFromDisk(params.url, params.width, params.height);
			} catch (OutOfMemoryError e) {
				return bitmap;
			}

            // 如果SD卡中没有，则从网络下载，并写入缓存
            if (bitmap == null && !isCancelled() && getAttachedImageView() != null
                    && !isExitTasksEarly()) {
            	ReentrantLock lock;
            	boolean existed = false;
            	// The lock is keyed by url, not memory key, so requests for different sizes of one
            	// url share it. The first task creates it with existed false; later tasks reuse
            	// it.
            	synchronized (mDownloadingQueue) {
					lock = mDownloadingQueue.get(params.url);
					if(lock == null) {
						lock = new ReentrantLock();
						mDownloadingQueue.put(params.url, lock);
					} else {
						existed = true;
					}
				}
            	if(lock.isLocked()) {
            		// 同一地址正在下载，下面的lock()会等待其完成
            	}
            	// A task that found an existing lock blocks here until the first task unlocks.
            	lock.lock();
            	try {
            	// Waiters re-read the disk first and call processBitmap only if that still returns
            	// null.
            	if(existed) {
            		if(bitmap == null) {
            			bitmap = cache.getBitmapFromDisk(params.url, params.width, params.height);
            		}
            		if(bitmap == null) {
            			try {
    		                bitmap = processBitmap(params, cache);
            			} catch (OutOfMemoryError e) {}
            		}
            	} else {
            		try {
            			bitmap = processBitmap(params, cache);
            		} catch (OutOfMemoryError e) {
            		} finally {
            			// Removed while still holding the lock, so a later task creates a fresh
            			// lock, and tasks already waiting get this one after unlock.
            			synchronized (mDownloadingQueue) {
            				mDownloadingQueue.remove(params.url);
            			}
            		}
            	}
            	} finally {
            		// Unlocking in finally keeps waiters from blocking forever if processBitmap
            		// throws.
            		lock.unlock();
            	}
            }
            
            // The key includes the expected size, so a request for another size of this url misses
            // the memory cache.
            if(bitmap != null) {
            	cache.addBitmapToCache(params.memoryKey, bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A result finished just before cancellation or an exit request is dropped, not shown.
            if (isCancelled() || isExitTasksEarly()) {
                bitmap = null;
            }

            // Null when the view was collected or now belongs to another task, so a stale result
            // never overwrites a newer image.
            final ImageView imageView = getAttachedImageView();
            if (bitmap != null && imageView != null && !bitmap.isRecycled()) {
                // 设置到图片控件中
                setImageBitmap(imageView, bitmap);
            } else if(params != null) {
            	params.notifyLoading(imageView);
            }
            // The worker-queue entry is removed and notifyLoaded is sent even when nothing was
            // shown.
            if(params != null) {
            	removeThumbQueue(params.memoryKey);
                if(bitmap != null) {
                	params.notifyLoaded(imageView, bitmap.toString(), bitmap.getWidth(), bitmap.getHeight());
                } else {
                	params.notifyLoaded(imageView, null, -1, -1);
                }
            }
        }

        public boolean isFinished() {
            return getStatus() == Status.FINISHED;
        }
        
        /**
         * On this path notifyFinished is sent in place of notifyLoaded.
         */
        @Override
        protected void onCancelled() {
        	if(params != null) {
        		removeThumbQueue(params.memoryKey);
                params.notifyFinished();
        	}
        }
        
        /**
         * 返回当前的ImageView，如果被回收返回null
         *
         * @return
         */
        private ImageView getAttachedImageView() {
            // The view counts as attached only while its AsyncDrawable still points back at this
            // task.
            final ImageView imageView = imageViewReference.get();
            final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
            if (this == bitmapWorkerTask) {
                return imageView;
            }
            return null;
        }
    }

    /**
     * 持有异步加载任务弱引用的占位图容器
     */
    private static class AsyncDrawable extends BitmapDrawable {
        /**
         * Weak so the drawable a view keeps does not also keep its task alive.
         */
        private final WeakReference<BitmapWorkerTask> workerReference;

        public AsyncDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
            super(res, bitmap);
            workerReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getWorkerTask() {
            return workerReference.get();
        }
        
    }

    /**
     * 暂停工作线程
     */
    public void pauseWork() {
    	// Tasks already past the pause check keep running.
    	mPauseWork.set(true);
    }

    /**
     * 继续暂停的工作线程的工作
     */
    public void resumeWork() {
    	// The flag is cleared before notifyAll under the same monitor. A task then either sees
    	// false on its check inside the lock or is already waiting and wakes.
    	mPauseWork.set(false);
        synchronized (mPauseWorkLock) {
            mPauseWorkLock.notifyAll();
        }
    }

    /**
     * 非阻塞方式初始化缓存
     */
    public void initCache() {
    	// Each command captures the current mImageCache and does nothing if it is null. Commands
    	// run one at a time in call order, so an init queued first runs before a later flush or
    	// close.
    	mCacheExecutor.execute(new CacheCommand(MESSAGE_INIT_DISK_CACHE, mImageCache));
    }
    
    /**
     * 非阻塞方式清除缓存
     */
    public void clearCache() {
    	mCacheExecutor.execute(new CacheCommand(MESSAGE_CLEAR, mImageCache));
    }

    /**
     * 非阻塞方式刷新缓存
     */
    public void flushCache() {
    	mCacheExecutor.execute(new CacheCommand(MESSAGE_FLUSH, mImageCache));
    }
    
    /**
     * 非阻塞方式关闭缓存
     */
    public void closeCache() {
    	mCacheExecutor.execute(new CacheCommand(MESSAGE_CLOSE, mImageCache));
    }
    
    /**
     * 清除内存缓存
     */
    public void clearMemoryCache() {
    	// Runs at once on the caller's thread, unlike the queued disk commands.
    	if(mImageCache != null) {
    		mImageCache.clearMemoryCache();
    	}
    }
    
    /**
     * 缓存命令
     * 
     */
    private static class CacheCommand implements Runnable {
    	
        protected final int commandType;
        protected final ImageCache cache;

        public CacheCommand(int commandType, ImageCache cache) {
            this.commandType = commandType;
            this.cache = cache;
        }

        /**
         * Unknown command types are ignored.
         */
        @Override
		public void run() {
			switch (commandType) {
			case MESSAGE_CLEAR:
				clearDiskCache();
				break;
			case MESSAGE_INIT_DISK_CACHE:
				initDiskCache();
				break;
			case MESSAGE_FLUSH:
				flushDiskCache();
				break;
			case MESSAGE_CLOSE:
				closeDiskCache();
				break;
			default:
				break;
			}
		}

        /**
         * Initialize the disk cache.
         */
        private void initDiskCache() {
			if (cache != null) {
				cache.initDiskCache();
			}
		}

        /**
         * Clear the disk cache.
         */
        private void clearDiskCache() {
			if (cache != null) {
				cache.clearDiskCache();
			}
		}

        /**
         * Flush the disk cache.
         */
        private void flushDiskCache() {
			if (cache != null) {
				cache.flushDiskCache();
			}
		}
		
        /**
         * Close the disk cache.
         */
        private void closeDiskCache() {
			if (cache != null) {
				cache.closeDiskCache();
			}
		}
    }
    
    private void addThumbQueue(String key, BitmapWorkerTask worker) {
    	synchronized (mWorkerQueue) {
    		// A later task with the same memory key replaces the earlier entry.
    		mWorkerQueue.put(key, new WeakReference<BitmapWorkerTask>(worker));
		}
    }
    
    private boolean removeThumbQueue(String key) {
    	synchronized (mWorkerQueue) {
    		WeakReference<BitmapWorkerTask> worker = mWorkerQueue.remove(key);
    		return worker != null;
		}
    }

    /**
     * 获取正在下载队列的数量
     * 
     * @return
     */
    public int getDownloadingQueueSize() {
    	synchronized (mWorkerQueue) {
    		// Entries whose task was already collected still count; only removeThumbQueue and
    		// cancelAllDownloadingTask remove entries.
    		return mWorkerQueue.size();
		}
    }
    
    /**
     * 撤销全部正在下载的任务
     */
    public void cancelAllDownloadingTask() {
    	// The lock is held for the whole loop so tasks cannot change the map mid-iteration. The
    	// map is then cleared so no entry is left, even if a task's own removal has not run yet.
    	synchronized (mWorkerQueue) {
    		Set<Entry<String, WeakReference<BitmapWorkerTask>>> set = mWorkerQueue.entrySet();
    		BitmapWorkerTask task;
    		for(Entry<String, WeakReference<BitmapWorkerTask>> entry : set) {
    			task = entry.getValue().get();
    			if(task != null) {
    				task.cancel(true);
    			}
    		}
    		mWorkerQueue.clear();
		}
    }
}
