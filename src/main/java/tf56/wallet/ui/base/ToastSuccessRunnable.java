/*
 * Shows a short, centred toast with the custom success layout on TFWallet's top activity, with the
 * text placed in its toast_text view.
 */
package tf56.wallet.ui.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;

class ToastSuccessRunnable implements Runnable {
    final BaseFragment fragment; final String text;

    ToastSuccessRunnable(BaseFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        Activity activty = TFWallet.getInstance().getTopActivity();
        if (activty != null) {
            View view = LayoutInflater.from(activty).inflate(AppResources.LayoutIds.toast_success, null);
            TextView tvText = (TextView) view.findViewById(AppResources.IdRes.toast_text);
            tvText.setText(text);
            // setView replaces the toast's default view, so the text handed to makeText is not
            // what is displayed; the inflated TextView shows it.
            Toast toast = Toast.makeText(activty, text, Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
