/*
 * Runs background tasks on one process-wide thread pool, reached through a lazily created
 * singleton. The pool and its queue are static, so every caller and Task shares them, and a
 * shutdown stops the pool for the whole process.
 */
package com.bradeno.baselib.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpExecutor {

    /**
     * Four threads stay alive; extra threads, up to 128, exit after 30 idle seconds.
     */
    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = 128;
    private static final int KEEP_ALIVE_SECONDS = 30;

    private static HttpExecutor instance;

    /**
     * A SynchronousQueue stores no tasks: each task starts at once on an idle or new thread. Once
     * the pool is shut down, the discard policy also drops new tasks without an error.
     */
    private static SynchronousQueue<Runnable> workQueue = new SynchronousQueue<>();
    private static ThreadFactory threadFactory = new CountingThreadFactory();
    // Tasks beyond the pool's capacity are silently discarded
    private static ExecutorService executor =  new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.DiscardPolicy());


    private HttpExecutor(){}

    public static HttpExecutor getInstance(){
        if(instance == null){
            synchronized (HttpExecutor.class){
                if(instance == null){
                    instance = new HttpExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable){
        executor.execute(runnable);
    }

    public void shutdown(){
        executor.shutdown();
    }

    public void shutdownNow(){
        executor.shutdownNow();
    }

    // Submits itself to the shared executor as soon as it is constructed
    public abstract static class Task implements Runnable{
        /**
         * Submission happens in this constructor, before any subclass constructor body runs, so
         * callers never call execute themselves.
         */
        public Task(){
            HttpExecutor.getInstance().execute(this);
        }
    }
}
