/*
 * Creates plain threads for the HTTP pool and logs a running total of threads created; the count
 * only rises and does not track threads that exit.
 */
package com.bradeno.baselib.http;

import android.util.Log;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class CountingThreadFactory implements ThreadFactory {
    AtomicInteger threadCount = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable r) {
        Log.i("new Thread", threadCount.incrementAndGet() + "");
        return new Thread(r);
    }
}
