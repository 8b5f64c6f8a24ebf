/*
 * Shows a short "request error" toast on the given activity. It first cancels the toast stored in
 * action.toast, so only the newest message stays on screen, and the new toast is stored there for
 * the next replacement.
 */
package tf56.wallet.api;

import android.app.Activity;
import android.widget.Toast;

class RequestErrorToast implements Runnable {

    final TFWalletAction action;
    final Activity activity;

    RequestErrorToast(TFWalletAction action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (action.toast != null) {
            action.toast.cancel();
        }

        // With a null activity the earlier toast is only cancelled; no replacement is created.
        if (activity != null) {
            action.toast = Toast.makeText(activity, "请求出错", Toast.LENGTH_SHORT);
            action.toast.show();
        }
    }
}
