/*
 * Shows a short 服务器错误 (server error) toast through the application context, so the toast does not
 * depend on the fragment's activity.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

import tf56.wallet.api.ContextResolver;

class ToastServerErrorRunnable implements Runnable {
    private final QrResultListener listener;

    ToastServerErrorRunnable(QrResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(ContextResolver.getAppContext(), "服务器错误",
                Toast.LENGTH_SHORT).show();
    }

}
