package com.bradeno.baselib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 网络检查、防连点与定时关闭的提示框
 */
public class Utils {
    private static final long FAST_CLICK_INTERVAL = 800;
    private static long lastClickTime = 0;

    static Dialog dialog;

    /**
     * 收到 1001 时关闭提示框（由 DismissDialogTask 在计时结束后发送）
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001 && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    };

    public static boolean checkNet(Activity activity) {
        return NetworkUtil.isNetWorkAvailable(activity);
    }

    /**
     * 距上次点击不足 800 毫秒时返回 true。与 AppUtil.clickFilter 各自计时，
     * 因为有调用方在同一次点击里先后调用两者。
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void onfinishDialog() {
        LogUtil.LOGD("Utils", "dialog timer finished");
    }
}
