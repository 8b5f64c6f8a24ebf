package com.bradeno.baselib.http;

import android.app.Activity;
import android.app.AlertDialog;

import java.lang.ref.WeakReference;

/**
 * 无网络提示框：可去系统 Wi-Fi 设置，同一时间只显示一个
 */
public class HttpHelper {
    static boolean dialogShowing = false;
    private static WeakReference<Activity> dialogActivity;

    public static void showNoNetworkDialog(Activity activity) {
        if (dialogShowing) {
            Activity owner = dialogActivity == null ? null : dialogActivity.get();
            if (owner == null || owner.isDestroyed()) {
                dialogShowing = false;
            }
        }
        if (dialogShowing || activity == null || activity.isFinishing()) {
            return;
        }
        dialogShowing = true;
        dialogActivity = new WeakReference<>(activity);
        new AlertDialog.Builder(activity)
                .setTitle("网络不可用")
                .setMessage("当前网络不可用，请检查网络设置")
                .setPositiveButton("设置", new DismissThenClickListener(new WifiSettingsClickListener(activity)))
                .setNegativeButton("取消", new DismissClickListener())
                .setOnDismissListener(new DismissResetListener())
                .show();
    }
}
