// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.util.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskScheduler {

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public ScheduledTask schedule(final PeriodicTask task) {
        return new ScheduledTask(executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        }, task.getInitialDelay(), Math.max(1, task.getPeriod()), TimeUnit.MILLISECONDS));
    }
}
