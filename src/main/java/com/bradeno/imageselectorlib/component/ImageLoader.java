/*
 * Decodes thumbnails on AsyncTask.TASK_EXECUTOR into a memory-only ImageCache and delivers them to
 * GridImageViews. Each request puts a TaskDrawable on the view that wraps the placeholder and
 * weakly references its LoadTask, so a view's current task is found from its drawable and results
 * for recycled views are dropped. Tasks are tracked in a visible set and a preload set; pause
 * methods turn them into ImageRequest records that resume methods replay with force. The Handler
 * gets message 4 when loading starts and message 5 when a set empties or tasks pause.
 */
package com.bradeno.imageselectorlib.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bradeno.baselib.img.AsyncTask;
import com.bradeno.baselib.img.BitmapDecoder;
import com.bradeno.baselib.img.ImageCache;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class ImageLoader {
    private Context context;
    private Handler handler;
    private Resources resources;
    /**
     * Set by stop() and never cleared here, so afterwards doInBackground decodes nothing and
     * onPostExecute drops results.
     */
    private boolean cancelled;

    private ImageCache memoryCache;
    private BitmapDecoder bitmapFetcher;

    private HashSet<LoadTask> visibleTasks;
    private HashSet<LoadTask> preloadTasks;
    private HashSet<ImageRequest> pausedVisibleRequests;
    private HashSet<ImageRequest> pausedPreloadRequests;

    private int reqSize;

    private Bitmap loadingBitmap;

    public ImageLoader(Context context, int reqSize, Handler handler) {
        this.reqSize = reqSize;
        visibleTasks = new HashSet<ImageLoader.LoadTask>();
        preloadTasks = new HashSet<ImageLoader.LoadTask>();
        pausedVisibleRequests = new HashSet<ImageRequest>();
        pausedPreloadRequests = new HashSet<ImageLoader.ImageRequest>();
        this.context = context;
        resources = context.getResources();
        // Memory cache only, with memory cache percent 0.15 and no disk cache.
        memoryCache = new ImageCache.CacheParams(context).setDiskCacheEnabled(false).setMemoryCachePercent(0.15f).build();
        bitmapFetcher = BitmapDecoder.getInstance();
        this.handler = handler;
    }

    private void release() {
        memoryCache.clearCache();
        // After this, TaskDrawables wrap a null bitmap until setPlaceholder is called again.
        if (loadingBitmap != null && !loadingBitmap.isRecycled()) {
            loadingBitmap.recycle();
            loadingBitmap = null;
        }
    }

    public void setPlaceholder(Bitmap bitmap) {
        loadingBitmap = bitmap;
    }

    public void pauseVisibleTasks() {
        handler.sendEmptyMessage(5);
        for (LoadTask task : visibleTasks) {
            // Each running task is kept as a request with visible true before being cancelled, so
            // resumeVisibleTasks can restart it.
            pausedVisibleRequests.add(new ImageRequest(task.url, task.view, true, task.cache));
            task.cancel(true);
        }
        visibleTasks.clear();
    }

    public void pausePreloadTasks() {
        handler.sendEmptyMessage(5);
        for (LoadTask task : preloadTasks) {
            pausedPreloadRequests.add(new ImageRequest(task.url, task.view, false, task.cache));
            task.cancel(true);
        }
        preloadTasks.clear();
    }

    public void resumeVisibleTasks() {
        for (ImageRequest req : pausedVisibleRequests) {
            // force skips the same-path check, since the paused task's placeholder may still be on
            // the view and would otherwise block the restart.
            display(req.url, req.view, true, req.cache);
        }
        pausedVisibleRequests.clear();
    }

    public void resumePreloadTasks() {
        for (ImageRequest req : pausedPreloadRequests) {
            preload(req.url, req.view, true, req.cache);
        }
        pausedPreloadRequests.clear();
    }

    public void stop() {
        // The flag makes any task whose onPostExecute still runs discard its result, besides
        // cancelling every tracked task.
        cancelled = true;
        cancelAllTasks();
    }

    public void destroy() {
        release();
    }

    protected void cancelPreloadTasks() {
        for (LoadTask task : preloadTasks) {
            task.cancel(true);
        }
        preloadTasks.clear();
        pausedPreloadRequests.clear();
    }

    private void cancelAllTasks() {
        for (LoadTask task : visibleTasks) {
            task.cancel(true);
        }
        visibleTasks.clear();

        for (LoadTask task : preloadTasks) {
            task.cancel(true);
        }
        preloadTasks.clear();

        pausedVisibleRequests.clear();
        pausedPreloadRequests.clear();
    }

    public void display(String url, GridImageView view, boolean force, boolean cache) {
        Bitmap value = null;

        if (memoryCache != null) {
            value = memoryCache.getBitmap(url);
        }

        // A cached bitmap that was recycled counts as a miss and is decoded again.
        if (value != null && !value.isRecycled()) {
            view.setBitmap(value);
        } else {
            // 强制加载，或视图上没有加载同一地址的任务
            if (force || cancelPreviousTask(url, view)) {
                LoadTask task = new LoadTask(url, view, true, cache);
                // The placeholder is installed before execution so getTask(view) already finds
                // this task.
                TaskDrawable drawable = new TaskDrawable(resources, loadingBitmap, task);
                view.setDrawable(drawable);
                visibleTasks.add(task);
                task.executeOnExecutor(AsyncTask.TASK_EXECUTOR, url);
            }
        }
    }

    public void preload(String url, GridImageView view, boolean force, boolean cache) {
        Bitmap value = null;

        if (memoryCache != null) {
            value = memoryCache.getBitmap(url);
        }

        if (value != null && !value.isRecycled()) {
            view.setBitmap(value);
        } else {
            // 强制加载，或视图上没有加载同一地址的任务
            if (force || cancelPreviousPreload(url, view)) {
                // Unlike display, a preload sends message 4 here as well as when decoding begins.
                handler.sendEmptyMessage(4);
                LoadTask task = new LoadTask(url, view, false, cache);
                TaskDrawable drawable = new TaskDrawable(resources, loadingBitmap, task);
                view.setDrawable(drawable);
                preloadTasks.add(task);
                task.executeOnExecutor(AsyncTask.TASK_EXECUTOR, url);
            }
        }
    }

    private boolean cancelPreviousTask(String url, GridImageView imageView) {
        boolean canceled = true;
        LoadTask task = getTask(imageView);
        if (task != null) {
            String taskUrl = task.url;
            // Returns true, meaning start a new task, when the view has no task or one for another
            // path; that other task is cancelled and removed from both sets.
            if ((taskUrl == null) || (!taskUrl.equals(url))) {
                task.cancel(true);
                visibleTasks.remove(task);
                preloadTasks.remove(task);
            } else {
                canceled = false;
            }
        }
        return canceled;
    }

    private boolean cancelPreviousPreload(String url, GridImageView imageView) {
        boolean canceled = true;
        LoadTask task = getTask(imageView);
        if (task != null) {
            String taskUrl = task.url;
            if ((taskUrl == null) || (!taskUrl.equals(url))) {
                task.cancel(true);
                visibleTasks.remove(task);
                preloadTasks.remove(task);
            } else {
                canceled = false;
            }
        }
        return canceled;
    }

    private LoadTask getTask(GridImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            // Only a TaskDrawable carries a task; once a decoded bitmap is set the view has none,
            // and the weak reference may also have been cleared.
            if (drawable instanceof TaskDrawable) {
                TaskDrawable taskDrawable = (TaskDrawable) drawable;
                return taskDrawable.getTask();
            }
        }
        return null;
    }

    private void setImage(GridImageView view, Bitmap value) {
        view.setBitmap(value);
    }

    // cache 为 true 时 url 是资源 id
    private Bitmap decodeBitmap(String url, int reqSize, boolean cache) {
        Bitmap value = null;
        handler.sendEmptyMessage(4);
        // With cache true the url string is parsed as a resource id (a non-numeric string throws
        // NumberFormatException) and decoded unscaled, and an OutOfMemoryError yields null;
        // otherwise BitmapDecoder loads the path at reqSize by reqSize.
        if (cache) {
            try {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inScaled = false;
                value = BitmapFactory.decodeResource(context.getResources(),
                        Integer.valueOf(url), opt);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else {
            value = bitmapFetcher.loadBitmap(context, url, reqSize, reqSize);
        }
        return value;
    }

    private void removeTask(LoadTask task, boolean visible) {
        // Called only from onPostExecute on the non-cancelled path; cancelled tasks leave the sets
        // through the cancel and pause methods instead.
        if (visible) {
            visibleTasks.remove(task);
            if (visibleTasks.size() == 0) {
                handler.sendEmptyMessage(5);
            }
        } else {
            preloadTasks.remove(task);
            if (preloadTasks.size() == 0) {
                handler.sendEmptyMessage(5);
            }
        }
    }

    private static class TaskDrawable extends BitmapDrawable {
        /**
         * Weak, so a drawable left on a view does not keep a finished or discarded task alive.
         */
        private final WeakReference<LoadTask> taskRef;

        public TaskDrawable(Resources res, Bitmap bitmap, LoadTask task) {
            super(res, bitmap);
            taskRef = new WeakReference<LoadTask>(task);
        }

        public LoadTask getTask() {
            return taskRef.get();
        }
    }

    private class LoadTask extends AsyncTask<String, Void, Object> {
        String url;
        GridImageView view;
        boolean visible;
        boolean cache;

        public LoadTask(String url, GridImageView view, boolean visible, boolean cache) {
            this.url = url;
            this.view = view;
            this.visible = visible;
            this.cache = cache;
        }

        /**
         * Returns the view only while its drawable still points to this task; a view rebound to
         * another path gives null.
         */
        private GridImageView currentView() {
            LoadTask task = getTask(view);
            if (this == task) {
                return view;
            } else {
                return null;
            }
        }

        @Override
        protected Object doInBackground(String... params) {
            Bitmap bitmap = null;
            if (!cancelled) {
                String url = params[0];
                bitmap = decodeBitmap(url, reqSize, cache);
                if (bitmap != null && memoryCache != null) {
                    // Cached under this.url, which equals params[0] because both execute calls
                    // pass the task's own url.
                    memoryCache.putBitmap(this.url, bitmap);
                } else {
                    // A failed decode returns null at once; when stopped, bitmap stays null as
                    // well.
                    return null;
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Object value) {
            // A cancelled or stopped task recycles its bitmap and returns without calling
            // removeTask.
            if (isCancelled() || cancelled) {
                if (value instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) value;
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                return;
            }
            if (value instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) value;
                GridImageView img = currentView();
                if (img != null && !bitmap.isRecycled()) {
                    setImage(img, bitmap);
                }
            }
            // Reached for null results too, so a failed decode still leaves its set and can
            // trigger message 5.
            removeTask(this, visible);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    class ImageRequest {
        String url;
        GridImageView view;
        boolean visible;
        boolean cache;

        public ImageRequest(String url, GridImageView view, boolean visible, boolean cache) {
            this.url = url;
            this.view = view;
            this.visible = visible;
            this.cache = cache;
        }
    }
}
