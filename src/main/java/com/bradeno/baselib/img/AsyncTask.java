package com.bradeno.baselib.img;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 图片库自带的异步任务，与系统 AsyncTask 同样的用法：doInBackground 在工作线程执行，
 * onPostExecute / onCancelled 回到主线程。
 */
public abstract class AsyncTask<Params, Progress, Result> {
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE = 1;

    private static final int MESSAGE_POST_RESULT = 1;

    private static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<Runnable>(10);

    /**
     * 并行执行任务的线程池
     */
    public static final Executor TASK_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, POOL_WORK_QUEUE, new AsyncTaskThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * 按提交顺序逐个执行任务
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    private static final Handler RESULT_HANDLER = new Handler(Looper.getMainLooper(), new ResultCallback());

    private final WorkerCallable<Params, Result> worker;
    private final FutureTask<Result> future;

    private volatile Status status = Status.PENDING;

    private final AtomicBoolean cancelled = new AtomicBoolean();
    final AtomicBoolean taskInvoked = new AtomicBoolean();

    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
        Runnable active;

        public synchronized void execute(final Runnable r) {
            tasks.offer(new CompletionRunnable(this, r));
            if (active == null) {
                scheduleNext();
            }
        }

        synchronized void scheduleNext() {
            if ((active = tasks.poll()) != null) {
                TASK_EXECUTOR.execute(active);
            }
        }
    }

    static abstract class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] params;
    }

    private static class ResultCallback implements Handler.Callback {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_POST_RESULT) {
                Object[] data = (Object[]) msg.obj;
                ((AsyncTask) data[0]).finish(data[1]);
            }
            return true;
        }
    }

    private class ResultFuture extends FutureTask<Result> {
        ResultFuture(Callable<Result> callable) {
            super(callable);
        }

        @Override
        protected void done() {
            try {
                deliverIfNotInvoked(get());
            } catch (InterruptedException e) {
            } catch (ExecutionException e) {
                throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
            } catch (CancellationException e) {
                deliverIfNotInvoked(null);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public AsyncTask() {
        worker = new TaskCallable(this);
        future = new ResultFuture(worker);
    }

    private void deliverIfNotInvoked(Result result) {
        if (!taskInvoked.get()) {
            deliverResult(result);
        }
    }

    Result runInBackground(Params... params) {
        return doInBackground(params);
    }

    /**
     * 把结果交给主线程
     */
    Result deliverResult(Result result) {
        Message message = RESULT_HANDLER.obtainMessage(MESSAGE_POST_RESULT, new Object[]{this, result});
        message.sendToTarget();
        return result;
    }

    public final Status getStatus() {
        return status;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(SERIAL_EXECUTOR, params);
    }

    /**
     * 在指定线程池中执行，每个任务只能执行一次
     */
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        if (status != Status.PENDING) {
            switch (StatusSwitchMap.CASE_BY_STATUS[status.ordinal()]) {
                case 1:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case 2:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed "
                            + "(a task can be executed only once)");
            }
        }
        status = Status.RUNNING;
        onPreExecute();
        worker.params = params;
        exec.execute(future);
        return this;
    }

    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled();
        } else {
            onPostExecute(result);
        }
        status = Status.FINISHED;
    }
}
