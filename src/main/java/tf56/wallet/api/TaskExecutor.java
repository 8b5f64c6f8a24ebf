/*
 * Wraps one shared thread pool behind a lazily created singleton. Tasks run on up to 128 threads;
 * 4 core threads stay alive, and the rest end after 30 idle seconds.
 */
package tf56.wallet.api;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = 128;
    private static final int KEEP_ALIVE_SECONDS = 30;
    private static TaskExecutor instance;
    private static SynchronousQueue<Runnable> workQueue = new SynchronousQueue<>();
    private static ThreadFactory threadFactory = new NumberedThreadFactory();
    /**
     * A SynchronousQueue holds no tasks, so each submission needs an idle thread or a new one.
     * Once 128 threads are busy, the DiscardPolicy drops the task silently.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS,
            workQueue,
            threadFactory,
            new ThreadPoolExecutor.DiscardPolicy());

    private TaskExecutor() {
    }

    /**
     * The instance holds no state of its own, and all pool fields are static, so every caller
     * shares one pool.
     */
    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * shutdown lets submitted tasks finish, while shutdownNow interrupts running ones. The static
     * pool then stays shut, so later tasks are rejected and silently discarded.
     */
    public void shutdown() {
        executor.shutdown();
    }

    public void shutdownNow() {
        executor.shutdownNow();
    }

    /**
     * A subclass is submitted by execute() once it is fully constructed, so run() sees the fields
     * its constructor assigned.
     */
    public static abstract class ExecutorTask implements Runnable {

        public void execute() {
            TaskExecutor.getInstance().execute(this);
        }
    }
}
