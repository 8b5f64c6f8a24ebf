/*
 * Shows a short toast centred on TFWallet's top activity rather than the fragment's own, and shows
 * nothing when there is no top activity.
 */
package tf56.wallet.ui.base;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import tf56.wallet.api.TFWallet;

class ToastRunnable implements Runnable {
    final BaseFragment fragment; final String text;

    ToastRunnable(BaseFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        Activity activty = TFWallet.getInstance().getTopActivity();
        if (activty != null) {
            Toast toast = Toast.makeText(activty, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }
}
