/*
 * Builds and shows the update prompt dialog for an activity, and does nothing when the activity is
 * null. The dialog ignores back presses and outside touches, so it closes only through its two
 * buttons. Each button is wrapped so the dialog is dismissed before the caller's listener runs.
 * The message area is capped at half the screen height and scrolls, and the window is centred at
 * 90% of the display width.
 */
package com.bradeno.tradeowner.update;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.ScreenUtil;

public class TipDialog {

    public static void showTip(Activity activity, String message, boolean forceExit, View.OnClickListener downloadListener,
            View.OnClickListener cancelListener) {
        if (activity != null) {
            final Dialog dialog = new Dialog(activity, R.style.pauseDialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            View view = LayoutInflater.from(activity).inflate(R.layout.version_update_tip, null);
            dialog.setContentView(view);
            TextView tvDown = (TextView) view.findViewById(R.id.tv_downld);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tvDetail = (TextView) view.findViewById(R.id.tv_details);
            // Example: on a 1920-pixel-high screen the detail text is limited to 960 pixels, and
            // longer text scrolls inside it.
            int Height = ScreenUtil.getScreenHeight(activity); // 判断屏幕的高度
            tvDetail.setMaxHeight(Height / 2);
            tvDetail.setMovementMethod(ScrollingMovementMethod.getInstance());
            tvDetail.setText(message);
            // With forceExit the cancel button reads "exit" instead of "cancel", matching
            // CancelUpdateListener, which closes all activities in that case.
            if (forceExit) {
                tvCancel.setText("退出");
            } else {
                tvCancel.setText("取消");
            }

            // The download button uses the null-tolerant wrapper and cancel uses the plain one;
            // both receive the dialog created just above, so it is never null here.
            tvDown.setOnClickListener(new NullSafeDismissListener(dialog, downloadListener));

            tvCancel.setOnClickListener(new DialogDismissListener(dialog, cancelListener));

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Example: a 1080-pixel-wide display gives a dialog width of 972 pixels.
            lp.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
            dialogWindow.setAttributes(lp);
            dialog.show();
        }
    }
}
