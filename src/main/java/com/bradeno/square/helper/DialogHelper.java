/*
 * Wraps one Activity to offer quick UI prompts: a two-button dialog, toasts, a loading indicator
 * and a list picker. At most one two-button dialog stays open, because each new one dismisses the
 * previous one first. One LoadingDialogManager is created per helper, so hideLoading has to be
 * called on the same instance that showed the loading indicator.
 */
package com.bradeno.square.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.ListDialog;
import com.bradeno.view.LoadingDialogManager;
import com.bradeno.view.TabList.TabItem;

import java.util.List;

/**
 * 对话框等快捷方式
 */
public class DialogHelper {

    private Activity activity;
    /**
     * The last two-button dialog shown, kept so that the next showDialog call can dismiss it
     * before opening a new one.
     */
    private DialogBuilder dialog;
    private LoadingDialogManager loading;

    public DialogHelper(Activity activity) {
        this.activity = activity;
        this.loading = new LoadingDialogManager();
    }

    /**
     * 显示两按钮提示
     */
    public void showDialog(String title, String message, String positiveButton, View.OnClickListener positiveListener, String negativeButton, View.OnClickListener negativeListener, boolean cancelable) {
        // Returns early so that no dialog window is attached to a missing or finishing activity.
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // An empty title moves the message up into the title: title "" and message "Saved" give
        // the title "Saved" and an empty body.
        if (TextUtils.isEmpty(title)) {
            title = message;
            message = "";
        }
        this.dialog = new DialogBuilder(this.activity).build().setTitle(title).setMessage(message).setConfirmButton(positiveButton, positiveListener).setCancelButton(negativeButton, negativeListener);
        this.dialog.setCancelable(cancelable);
        this.dialog.show();
    }

    /**
     * 显示提示
     * @param msg 消息内容
     * @param duration 显示时长（未使用）
     */
    public void showToast(String msg, int duration) {
        AppUtil.showToast(this.activity, msg);
    }

    /**
     * 显示提示
     */
    public void showShortToast(String msg) {
        this.showToast(msg, Toast.LENGTH_LONG);
    }

    /**
     * 显示等待框
     */
    public void showLoading(String msg) {
        this.loading.show(this.activity, msg);
    }

    /**
     * 显示等待框
     */
    public void showLoadingWithCallback(String msg, LoadingDialogManager.LoadingCancelCallback cb) {
        // Unlike showLoading, this variant lets the user cancel the indicator and reports the
        // cancel through cb.
        this.loading.showCancelable(this.activity, msg, cb);
    }

    /**
     * 关闭等待框
     */
    public void hideLoading() {
        this.loading.dismiss();
    }

    /**
     * 显示列表选择框
     * @param title 标题
     * @param selected 已选值
     * @param tabs 全部可选项
     * @param listener 点击回调
     * @param cancelable 是否允许取消
     */
    public void showListDialog(String title, String selected, List<TabItem> tabs, ListDialog.ListDialogCallback listener, boolean cancelable) {
        // Only isFinishing is checked here, so activity must not be null.
        if (!this.activity.isFinishing()) {
            ListDialog dialog = new ListDialog(this.activity);
            dialog.setTitle(title);
            dialog.setItems(selected, tabs);
            dialog.setListener(listener);
            // The last argument only drives setHighlightSelected.
            dialog.setHighlightSelected(cancelable);
            dialog.show();
        }
    }

    /**
     * 显示列表选择框
     * @param title 标题
     * @param selected 已选值
     * @param tabs 全部可选项
     * @param listener 点击回调
     */
    public void showListDialog(String title, String selected, List<TabItem> tabs, ListDialog.ListDialogCallback listener) {
        // This overload passes false for that flag.
        this.showListDialog(title, selected, tabs, listener, false);
    }

}
