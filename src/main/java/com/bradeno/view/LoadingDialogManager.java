/*
 * Keeps at most one loading dialog per manager and reuses it across calls. show and showCancelable
 * create the dialog on first use. When a dialog already exists they only update its message and
 * re-show it. Both do nothing unless the context is an Activity that is not finishing. dismiss
 * closes the dialog and drops the reference, so the next show builds a new one with fresh cancel
 * settings. show, showCancelable and dismiss catch and ignore any exception, so failures are
 * silent.
 */
package com.bradeno.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 进度框管理器
 */
public class LoadingDialogManager {

    /**
     * 进度框取消回调
     */
    public interface LoadingCancelCallback {
        void onCancelled();
    }

    private Dialog dialog = null;
    /**
     * Package-visible so LoadingCancelListener can call it. It is assigned only when
     * showCancelable creates a new dialog.
     */
    LoadingCancelCallback callback = null;

    public void setMessage(String message) {
        // Before any show call, or after dismiss, there is no dialog, so the message is dropped.
        if (dialog != null) {
            TextView loadingMessage = (TextView) dialog.findViewById(ResourceIds.Ids.loadingMessage);
            loadingMessage.setText(message);
        }
    }

    public void showCancelable(Context context, String message, LoadingCancelCallback callback) {
        try {
            if (TextUtils.isEmpty(message)) {
                // A null or empty message falls back to the default string resource.
                message = context.getResources().getString(ResourceIds.Strings.loadingDefaultMessage);
            }
            if (context != null && context instanceof Activity && !(((Activity) context).isFinishing())) {
                // An existing dialog keeps its first cancelability and callback. For example,
                // calling showCancelable while a dialog created by show is open only changes the
                // text, and the back key still does nothing.
                if (dialog == null) {
                    dialog = new Dialog(context, ResourceIds.Dimens.loadingDialogTheme);
                    dialog.setContentView(ResourceIds.Layouts.loadingLayout);
                    dialog.findViewById(ResourceIds.Ids.progressBar).setVisibility(View.VISIBLE);
                    // The back key cancels and outside taps do not. A cancel runs
                    // LoadingCancelListener, which ends in this manager's dismiss.
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView loadingMessage = (TextView) dialog.findViewById(ResourceIds.Ids.loadingMessage);
                    loadingMessage.setText(message);
                    this.callback = callback;
                    dialog.setOnCancelListener(new LoadingCancelListener(this));
                    dialog.show();
                } else {
                    TextView loadingMessage = (TextView) dialog.findViewById(ResourceIds.Ids.loadingMessage);
                    loadingMessage.setText(message);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 显示
     */
    public void show(Context context, String message) {
        try {
            if (TextUtils.isEmpty(message)) {
                message = context.getResources().getString(ResourceIds.Strings.loadingDefaultMessage);
            }
            if (context != null && context instanceof Activity && !(((Activity) context).isFinishing())) {
                if (dialog == null) {
                    dialog = new Dialog(context, ResourceIds.Dimens.loadingDialogTheme);
                    dialog.setContentView(ResourceIds.Layouts.loadingLayout);
                    dialog.findViewById(ResourceIds.Ids.progressBar).setVisibility(View.VISIBLE);
                    // Neither the back key nor an outside tap closes this dialog, so the caller
                    // must call dismiss.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    TextView loadingMessage = (TextView) dialog.findViewById(ResourceIds.Ids.loadingMessage);
                    loadingMessage.setText(message);
                    dialog.show();
                } else {
                    TextView loadingMessage = (TextView) dialog.findViewById(ResourceIds.Ids.loadingMessage);
                    loadingMessage.setText(message);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 关闭
     */
    public void dismiss() {
        try {
            // The reference is cleared even when the dialog has already closed, so a later show
            // call creates a new dialog.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            }
        } catch (Exception e) {
        }
    }
}
