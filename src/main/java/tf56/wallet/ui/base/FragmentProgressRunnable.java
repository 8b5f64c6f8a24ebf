/*
 * Replaces the fragment's loading dialog with a new one showing the given text on TFWallet's top
 * activity; HideProgressRunnable dismisses the same dialog field.
 */
package tf56.wallet.ui.base;

import android.app.Activity;

import tf56.wallet.api.TFWallet;
import tf56.wallet.component.loading.LoadingDialog;

class FragmentProgressRunnable implements Runnable {
    final BaseFragment fragment; final String text;

    FragmentProgressRunnable(BaseFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        // A failing dismiss is printed and ignored, so the new dialog is still created.
        try {
            if (fragment.dialog != null && fragment.dialog.isShowing()) {
                fragment.dialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Activity activty = TFWallet.getInstance().getTopActivity();
        // Without a top activity no new dialog is created.
        if (activty != null) {

            fragment.dialog = new LoadingDialog(activty);
            fragment.dialog.setText(text);
            fragment.dialog.show();
        }
    }
}
