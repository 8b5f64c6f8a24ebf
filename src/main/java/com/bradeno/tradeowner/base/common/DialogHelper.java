/*
 * Shows and hides the confirm dialog, toasts, progress dialog and inline loading view for one
 * activity, keeping at most one confirm dialog and one loading view alive. showDialog, the toast
 * methods and showLoading do nothing when the activity is null or finishing. The progress methods
 * pass the activity straight to LoadingDialogManager.
 */
package com.bradeno.tradeowner.base.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LJLoadingView;
import com.bradeno.view.ListDialog;
import com.bradeno.view.LoadingDialogManager;
import com.bradeno.view.tab.TabItem;

import java.util.List;

/**
 * Fragment中DialogHelper
 */
public class DialogHelper {
    private Activity activity;
    private DialogBuilder dialogBuilder;

    private LoadingDialogManager progressHelper;
    private LJLoadingView loadingView;

    public DialogHelper(Activity activity) {
        this.activity = activity;
        progressHelper = new LoadingDialogManager();
    }

    public void showDialog(String title, String content, String confirmTxt, View.OnClickListener confirmListener, String cancelTxt,
                           View.OnClickListener cancelListener, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The previous dialog is dismissed first so only the newest one stays open and tracked.
        if (dialogBuilder != null) {
            dialogBuilder.dismiss();
        }
        // With no title, the content becomes the title and the message is empty; e.g. (null,
        // "Saved") shows "Saved" as the title.
        if (TextUtils.isEmpty(title)) {
            title = content;
            content = "";
        }
        dialogBuilder = new DialogBuilder(activity).build().setTitle(title).setMessage(content).setConfirmButton(confirmTxt, confirmListener).setCancelButton
                (cancelTxt, cancelListener);
        dialogBuilder.setCancelable(cancelable);
        dialogBuilder.show();
    }

    public void showToastWithDuration(String msg, int duration) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity.getApplicationContext(), msg, duration).show();
    }

    public void showToast(String msg) {
        // 1 equals Toast.LENGTH_LONG, so plain toasts use the long duration.
        showToastWithDuration(msg, 1);
    }

    public void showProgress(String msg) {
        progressHelper.show(activity, msg);
    }

    public void showProgressWithListener(String msg, LoadingDialogManager.LoadingCancelCallback callback) {
        progressHelper.showCancelable(activity, msg, callback);
    }

    public void hideProgress() {
        progressHelper.dismiss();
    }

    public void showListPopup(String title, String currentItem, List<TabItem> itemList, ListDialog.ListDialogCallback listener, boolean force) {
        // force turns on highlighting of currentItem; this checks only isFinishing, so the
        // activity must not be null here.
        if (!activity.isFinishing()) {
            ListDialog listDialog = new ListDialog(activity);
            listDialog.setTitle(title);
            listDialog.setItems(currentItem, itemList);
            listDialog.setListener(listener);
            listDialog.setHighlightSelected(force);
            listDialog.show();
        }
    }

    public void showListPopup(String title, String currentItem, List<TabItem> itemList, ListDialog.ListDialogCallback listener) {
        showListPopup(title, currentItem, itemList, listener, false);
    }

    public void showLoading(View view) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // One loading view is created lazily and reused; a repeat call dismisses it before showing
        // it on the new parent view.
        if (loadingView == null) {
            loadingView = new LJLoadingView(activity);
        } else {
            loadingView.dismiss();
        }
        loadingView.showOn(view);
    }

    public void hideLoading() {
        // Does nothing until showLoading has created the view.
        if (loadingView == null) {
            return;
        }
        loadingView.dismiss();
    }
}
