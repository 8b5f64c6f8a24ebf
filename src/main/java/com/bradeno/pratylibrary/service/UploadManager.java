/*
 * Process-wide singleton that runs UploadTasks on a cached thread pool. It keeps every submitted
 * task in a list, so callers can look up by key whether an upload is running and what its status
 * text is. Tasks are never removed, so when a key is submitted more than once, the first matching
 * task in submission order answers.
 */
package com.bradeno.pratylibrary.service;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadManager {

    /**
     * Every submitted task stays here for the life of the process; lookups scan it from the start.
     */
    List<Runnable>      tasks    = new ArrayList<>();
    /**
     * Cached pool: each task starts at once on an idle or new thread, with no cap on the number of
     * threads.
     */
    ExecutorService executor = Executors.newCachedThreadPool();

    private UploadManager() {

    }

    /**
     * The holder class loads on the first call, so the instance is created lazily, once.
     */
    public static UploadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void submitTask(UploadTask task) {
        // Added before submitting, so lookups can find the key even before the task starts
        // running.
        tasks.add(task);
        executor.submit(task);
    }

    public boolean isUploaded(String key) {
        boolean isUploaded = false;
        if (!TextUtils.isEmpty(key)) {
            if (tasks != null) {
                for (Runnable runnable : tasks) {
                    if (runnable instanceof UploadTask) {
                        UploadTask task = (UploadTask) runnable;
                        if (key.equals(task.getKey())) {
                            // Reports the running flag of the first task with this key, not
                            // whether that task finished; returns false for an empty key or no
                            // match.
                            isUploaded = task.isUploading();
                            break;
                        }
                    }
                }
            }
        }
        return isUploaded;
    }

    public String getStatus(String key) {
        // Returned for an empty key or for a key with no task.
        String status = "未申请";
        if (!TextUtils.isEmpty(key)) {
            if (tasks != null) {
                for (Runnable runnable : tasks) {
                    if (runnable instanceof UploadTask) {
                        UploadTask task = (UploadTask) runnable;
                        if (key.equals(task.getKey())) {
                            status = task.getStatus();
                            break;
                        }
                    }
                }
            }
        }
        return status;
    }

    private static class InstanceHolder {
        private static UploadManager INSTANCE = new UploadManager();
    }
}
