// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
package com.albetor.sdk.util.task;

/** Work run by TaskScheduler after getInitialDelay() and then every getPeriod() milliseconds. */
public abstract class PeriodicTask {

    protected abstract long getPeriod();

    protected abstract void execute();

    protected abstract long getInitialDelay();

    final void run() {
        execute();
    }
}
