/*
 * Owns the download progress dialog and its three alternative layouts: download progress, download
 * error with retry, and cancel confirmation. show() builds a fresh dialog only when none is
 * showing, and dismiss() clears the reference. Each new dialog gets fresh views wired to helper
 * listeners, which change the package-private layouts and dialog field directly. Button presses
 * are reported through ProgressDialogListener as onCancel or onRetry. updateProgress and showError
 * do nothing unless the dialog is showing.
 */
package com.bradeno.tradeowner.update;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

public class UpdateProgressDialog {

    private Activity activity;

    private ProgressBar progressBar;

    private TextView percentView;

    private TextView messageView;

    private TextView reloadView;

    private TextView cancelReloadView;

    private TextView cancelView;

    private TextView downloadView;

    /**
     * These three layouts are switched by showError, ShowDownloadListener and
     * DialogCancelListener, and each switch leaves one of them visible and the other two gone.
     */
    LinearLayout downloadLayout;

    LinearLayout errorLayout;

    LinearLayout defineCancelLayout;

    /**
     * Null until show() runs, and null again after dismiss() or a cancel or retry click.
     */
    Dialog dialog = null;

    private boolean forceExit;

    /**
     * Receives onCancel and onRetry from the button listeners.
     */
    ProgressDialogListener listener;

    public UpdateProgressDialog(Activity activity, boolean forceExit, ProgressDialogListener listener) {
        super();
        this.activity = activity;
        this.forceExit = forceExit;
        this.listener = listener;
    }

    public void show() {
        // A dialog that is already showing is reused untouched; otherwise the dialog and every
        // view reference are rebuilt.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(activity, R.style.pauseDialog);
            dialog.setCanceledOnTouchOutside(false);
            // Unlike TipDialog, back press is allowed here, but DialogCancelListener turns it into
            // the confirmation layout instead of closing.
            dialog.setCancelable(true);

            View view = LayoutInflater.from(activity).inflate(R.layout.update_dialog, null);
            dialog.setContentView(view);
            percentView = (TextView) view.findViewById(R.id.tv_percent);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_update);
            messageView = (TextView) view.findViewById(R.id.tv_message);

            reloadView = (TextView) view.findViewById(R.id.tv_reload);
            cancelReloadView = (TextView) view.findViewById(R.id.tv_cancel_reload);

            downloadLayout = (LinearLayout) view.findViewById(R.id.lay_download);
            errorLayout = (LinearLayout) view.findViewById(R.id.lay_download_error);
            defineCancelLayout = (LinearLayout) view.findViewById(R.id.lay_define_cancel);

            cancelView = (TextView) view.findViewById(R.id.tv_cancel);
            downloadView = (TextView) view.findViewById(R.id.tv_downld);

            messageView.setText("更新中，请稍等...");
            // forceExit changes only the labels; what cancel does is decided by the listener
            // passed in.
            if (forceExit) {
                cancelView.setText("退出");
                cancelReloadView.setText("退出");
            } else {
                cancelView.setText("取消更新");
                cancelReloadView.setText("取消更新");
            }

            reloadView.setOnClickListener(new RetryClickListener(this));

            cancelView.setOnClickListener(new CancelClickListener(this));

            cancelReloadView.setOnClickListener(new CancelReloadListener(this));

            downloadView.setOnClickListener(new ShowDownloadListener(this));
            // 取消
            dialog.setOnCancelListener(new DialogCancelListener(this));
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
            dialogWindow.setAttributes(lp);
            dialog.show();
        }
    }

    public void updateProgress(long currentProgress, long max) {
        if (dialog != null && dialog.isShowing()) {
            // Example: 2,500,000 of 10,000,000 bytes sets max 10000000, progress 2500000 and text
            // "25%". The int casts keep the bar values correct only while sizes stay within
            // 2,147,483,647 bytes.
            progressBar.setMax((int) max);
            percentView.setText((int) ((double) currentProgress / max * 100) + "%");
            progressBar.setProgress((int) (currentProgress));
        }
    }

    /**
     * Switches to the error layout; ignored if the dialog has already been dismissed.
     */
    public void showError() {
        if (dialog != null && dialog.isShowing()) {
            errorLayout.setVisibility(View.VISIBLE);
            downloadLayout.setVisibility(View.GONE);
            defineCancelLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Nulling the reference lets the next show() build a new dialog.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface ProgressDialogListener {
        void onCancel();

        void onRetry();
    }
}
