/*
 * Replaces the activity's progress dialog with a new LoadingDialog showing the text, dismissing
 * the previous one first so only the newest is tracked in progressDialog.
 */
package tf56.wallet.ui.base;

import tf56.wallet.component.loading.LoadingDialog;

class ShowProgressRunnable implements Runnable {
    final BaseActivity activity; final String text;

    ShowProgressRunnable(BaseActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        activity.progressDialog = new LoadingDialog(activity);
        activity.progressDialog.setText(text);
        activity.progressDialog.show();
    }
}
