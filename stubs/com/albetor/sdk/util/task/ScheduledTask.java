// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.util.task;

import java.util.concurrent.ScheduledFuture;

public final class ScheduledTask {

    private final ScheduledFuture<?> future;

    ScheduledTask(ScheduledFuture<?> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(false);
    }
}
