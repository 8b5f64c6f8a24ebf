/*
 * Keeps one process-wide detector that periodically asks a LibProxy to check a list of domains for
 * DNS hijacking. setConfig and setProxy must both be called before start. start reads the domains
 * and period from the config and schedules a DetectTask with TaskScheduler, cancelling any earlier
 * task first. A ProxyException during a run stops the singleton's task. report forwards a domain
 * straight to HijackReporter.
 */
package com.albetor.sdk.hijack;

import com.albetor.sdk.common.Logger;
import com.albetor.sdk.common.ProxyException;
import com.albetor.sdk.config.HijackConfig;
import com.albetor.sdk.proxy.LibProxy;
import com.albetor.sdk.util.task.PeriodicTask;
import com.albetor.sdk.util.task.ScheduledTask;
import com.albetor.sdk.util.task.TaskScheduler;

/**
 * DNS Hijack period detector.
 */
public final class HijackDetector {
    private static final String TAG = Logger.tag("DnsHijackDetect");

    private HijackConfig config;
    private LibProxy proxy;
    private ScheduledTask detectTask;
    private static HijackDetector INSTANCE = new HijackDetector();

    public static HijackDetector getInstance() {
        return INSTANCE;
    }

    /**
     * 发送Hijack信息
     */
    public static void report(String domain) {
        HijackReporter.report(domain);
    }

    public final void setConfig(final HijackConfig config) {
        this.config = config;
    }

    public final void setProxy(final LibProxy libProxy) {
        this.proxy = libProxy;
    }

    /**
     * Start period detect if config and proxy is set.
     */
    public final void start() {
        // Without both dependencies, start silently does nothing.
        if (config == null || proxy == null) {
            return;
        }
        final String[] domains = config.getDomains();
        if (domains == null) {
            Logger.warn(TAG, "hijack detect domains is null");
            return;
        }
        // Cancels any previous task so repeated start calls leave a single schedule.
        stop();

        // For example, a period of 5 minutes gives 5 * 60 * 1000 = 300000 ms.
        final long periodMs = config.getPeriod() * 60 * 1000;  // minutes to ms

        Logger.info(TAG, "hijack period detect start with %d ms", periodMs);

        // Start period detect.
        detectTask = TaskScheduler.getInstance().schedule(new DetectTask(proxy, periodMs, domains));
    }

    public final void stop() {
        if (detectTask != null) {
            detectTask.cancel();
            // Cleared so a second stop does nothing.
            detectTask = null;
        }
    }

    /**
     * Keeps the proxy, period and domains captured at start, so later setConfig or setProxy calls
     * affect only the next start.
     */
    static final class DetectTask extends PeriodicTask {
        private final LibProxy proxy;
        private final long periodMs;
        private final String[] domains;

        public DetectTask(final LibProxy libProxy, final long periodMs, final String[] domains) {
            proxy = libProxy;
            this.periodMs = periodMs;
            this.domains = domains;
        }

        @Override
        protected final long getPeriod() {
            return periodMs;
        }

        @Override
        protected final void execute() {
            try {
                proxy.detectHijack(domains);
            } catch (ProxyException ex) {
                // Stops through INSTANCE, so the failure cancels whatever task the singleton
                // currently holds.
                INSTANCE.stop();
            }
        }

        @Override
        protected final long getInitialDelay() {
            // Zero initial delay handed to the scheduler.
            return 0;
        }
    }
}
