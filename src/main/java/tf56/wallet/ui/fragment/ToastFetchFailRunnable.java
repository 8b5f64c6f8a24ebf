/*
 * Shows a short 获取失败 (fetch failed) toast through the application context, so no activity
 * reference is needed when it runs.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

import tf56.wallet.api.ContextResolver;

class ToastFetchFailRunnable implements Runnable {
    private final QrResultListener listener;

    ToastFetchFailRunnable(QrResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(ContextResolver.getAppContext(), "获取失败",
                Toast.LENGTH_SHORT).show();
    }

}
