/*
 * Shows a one-button confirm dialog on TFWallet's top activity for a BaseFragment, replacing the
 * dialog held in the fragment's alertDialog field.
 */
package tf56.wallet.ui.base;

import android.app.Activity;

import tf56.wallet.api.TFWallet;
import com.bradeno.view.DialogBuilder;

class ConfirmDialogRunnable implements Runnable {
    final BaseFragment fragment; final String text; final android.view.View.OnClickListener confirmListener;

    ConfirmDialogRunnable(BaseFragment fragment, String text, android.view.View.OnClickListener confirmListener) {
        this.fragment = fragment;
        this.text = text;
        this.confirmListener = confirmListener;
    }

    @Override
    public void run() {
        // A failing dismiss of the old dialog is only printed, so the new dialog is still shown.
        try {
            if (fragment.alertDialog != null) {
                fragment.alertDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Activity activty = TFWallet.getInstance().getTopActivity();
        // With no top activity nothing is shown, and alertDialog keeps its previous reference.
        if (activty != null) {

            fragment.alertDialog = new DialogBuilder(activty).builder().setMessage(text).setPositiveButton("确定", confirmListener == null ? new ConfirmClickListener(this) : confirmListener);
            fragment.alertDialog.show();
        }
    }
}
