package org.synebex.http;

import com.zenlavia.trust.common.listeners.OnInstallListener;

import java.io.StringWriter;

/**
 * Runnable that reports install failure code 10 with the stack trace gathered in writer.
 */
class StackTraceReporter implements Runnable {
    final PlugInstaller installer;
    final OnInstallListener listener;
    final StringWriter writer;

    StackTraceReporter(PlugInstaller installer, OnInstallListener listener, StringWriter writer) {
        this.installer = installer;
        this.listener = listener;
        this.writer = writer;
    }

    @Override
    public void run() {
        this.listener.onInstallFailuer(10, null, this.writer.toString());
    }
}
