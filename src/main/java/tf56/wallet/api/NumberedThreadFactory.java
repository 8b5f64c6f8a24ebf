/*
 * Creates plain threads for the task pool and logs a running count of threads created so far, so
 * the third thread logs 3.
 */
package tf56.wallet.api;

import android.util.Log;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NumberedThreadFactory implements ThreadFactory {

    AtomicInteger threadCount = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable r) {
        Log.i("new Thread", "" + threadCount.incrementAndGet());
        return new Thread(r);
    }
}
