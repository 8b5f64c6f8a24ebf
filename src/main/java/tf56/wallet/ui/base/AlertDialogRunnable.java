/*
 * Shows a two-button alert on the UI thread for a BaseActivity: BaseActivity.showAlertDialog posts
 * it, and run replaces whatever dialog the activity's alertDialog field holds. A null listener is
 * swapped for a default listener, so each button always gets one.
 */
package tf56.wallet.ui.base;

import com.bradeno.view.DialogBuilder;

class AlertDialogRunnable implements Runnable {

    final BaseActivity activity; final String text; final String buttonConfirmText; final android.view.View.OnClickListener buttonConfirmListener; final String buttonCancelText; final android.view.View.OnClickListener buttonCancelListener;

    AlertDialogRunnable(BaseActivity activity, String text, String buttonConfirmText, android.view.View.OnClickListener buttonConfirmListener, String buttonCancelText, android.view.View.OnClickListener buttonCancelListener) {
        this.activity = activity;
        this.text = text;
        this.buttonConfirmText = buttonConfirmText;
        this.buttonConfirmListener = buttonConfirmListener;
        this.buttonCancelText = buttonCancelText;
        this.buttonCancelListener = buttonCancelListener;
    }

    @Override
    public void run() {
        // Dismissing the previous dialog first keeps at most one alert from this path on screen
        // before the field is overwritten.
        if(activity.alertDialog != null) {
            activity.alertDialog.dismiss();;
        }
        activity.alertDialog = new DialogBuilder(activity).builder()
                .setMessage(text)
                .setPositiveButton(buttonConfirmText, buttonConfirmListener==null? new DefaultConfirmClickListener(this):buttonConfirmListener)
                .setNegativeButton(buttonCancelText, buttonCancelListener==null?new DefaultClickListener(this):buttonCancelListener);
        activity.alertDialog.show();
    }
}
