/*
 * Shows a short 网络错误 (network error) toast through the application context, so the toast does not
 * depend on the fragment's activity.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

import tf56.wallet.api.ContextResolver;

class ToastNetworkErrorRunnable implements Runnable {
    private final QrResultListener listener;

    ToastNetworkErrorRunnable(QrResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(ContextResolver.getAppContext(), "网络错误",
                Toast.LENGTH_SHORT).show();
    }

}
