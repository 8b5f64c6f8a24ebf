/*
 * Dismisses the activity's progress dialog set by ShowProgressRunnable, and does nothing when
 * there is none or it is already hidden.
 */
package tf56.wallet.ui.base;

class DismissProgressRunnable implements Runnable {
    final BaseActivity activity;

    DismissProgressRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
