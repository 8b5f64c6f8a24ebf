/*
 * Shows a two-button alert on TFWallet's top activity for a BaseFragment, replacing the dialog in
 * the fragment's alertDialog field. A null listener is replaced by a default listener, one for
 * each button.
 */
package tf56.wallet.ui.base;

import android.app.Activity;

import tf56.wallet.api.TFWallet;
import com.bradeno.view.DialogBuilder;

class FragmentAlertDialogRunnable implements Runnable {
    final BaseFragment fragment; final String text; final String buttonCancelText; final android.view.View.OnClickListener buttonCancelListener; final String buttonConfirmText; final android.view.View.OnClickListener buttonConfirmListener;

    /**
     * Both texts are Strings, so swapping the two pairs would compile but label the buttons
     * wrongly; callers must pass cancel first, then confirm.
     */
    FragmentAlertDialogRunnable(BaseFragment fragment, String text, String buttonCancelText, android.view.View.OnClickListener buttonCancelListener, String buttonConfirmText, android.view.View.OnClickListener buttonConfirmListener) {
        this.fragment = fragment;
        this.text = text;
        this.buttonCancelText = buttonCancelText;
        this.buttonCancelListener = buttonCancelListener;
        this.buttonConfirmText = buttonConfirmText;
        this.buttonConfirmListener = buttonConfirmListener;
    }

    @Override
    public void run() {
        // A failing dismiss of the old dialog is only printed, so the replacement is still built.
        try {
            if (fragment.alertDialog != null) {
                fragment.alertDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Activity activty = TFWallet.getInstance().getTopActivity();
        // If no top activity exists the dialog is skipped, and alertDialog still points at the
        // old, dismissed dialog.
        if (activty != null) {

            fragment.alertDialog = new DialogBuilder(activty).builder().setMessage(text).setNegativeButton(buttonCancelText, buttonCancelListener == null ? new FragmentDefaultCancelClickListener(this) : buttonCancelListener)
                    .setPositiveButton(buttonConfirmText, buttonConfirmListener == null ? new FragmentDefaultClickListener(this) : buttonConfirmListener);
            fragment.alertDialog.show();
        }
    }
}
