/*
 * Shows a short "please check your network" toast on the given activity. It first cancels the
 * toast stored in action.toast, so repeated failures replace each other instead of queuing, and
 * the new toast is kept there for the next replacement.
 */
package tf56.wallet.api;

import android.app.Activity;
import android.widget.Toast;

class NetworkCheckToast implements Runnable {

    final TFWalletAction action;
    final Activity activity;

    NetworkCheckToast(TFWalletAction action, Activity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (action.toast != null) {
            action.toast.cancel();
        }

        // With a null activity the old toast is still cancelled, but nothing new is shown and
        // action.toast keeps pointing at the cancelled one.
        if (activity != null) {
            action.toast = Toast.makeText(activity, "请检查您的网络", Toast.LENGTH_SHORT);
            action.toast.show();
        }
    }
}
