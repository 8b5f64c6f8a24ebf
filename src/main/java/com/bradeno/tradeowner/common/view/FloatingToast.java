/*
 * Shows a short text message in its own window instead of through the toast queue. makeText
 * borrows the view of a Toast that is itself never shown, and show adds that view to the
 * WindowManager with TYPE_TOAST parameters. A Timer then runs RemoveViewTask after
 * DISPLAY_DURATION_MILLIS to take the view away again. A static timestamp shared by every instance
 * drops any show that follows the previous call within one second, and hide removes the view early
 * and cancels the timer.
 */
package com.bradeno.tradeowner.common.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.galdezo.chlogistics.phone.R;

import java.util.Timer;

public class FloatingToast {
    /**
     * 正常显示的指定最小时间间隔
     */
    public static final long DISPLAY_DURATION_MILLIS = 1 * 1000;

    /**
     * Static, so the one-second throttle applies across all instances, not per message.
     */
    private static long lastShowTime = 0;
    private WindowManager.LayoutParams layoutParams;
    private boolean inProgress;
    private Timer timer;

    View view;

    WindowManager windowManager;

    private FloatingToast(Context context, String msg) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // 获得要显示的view
        view = Toast.makeText(context, msg, Toast.LENGTH_SHORT).getView();
        timer = new Timer();
        // 初始化创建参数
        initLayoutParams();
    }// end method

    boolean showing = false;

    /** 检查两次显示的间隔是否小于最小间隔 **/
    private boolean isRepeatedCall() {
        // The timestamp is updated whether or not the call counts as a repeat, so calls keep being
        // rejected while they arrive less than a second apart. For example, a call at 0 ms is
        // shown, 800 ms is rejected, 1500 ms is rejected (only 700 ms after 800), and 2600 ms is
        // shown. A gap of exactly 1000 ms also counts as a repeat.
        boolean isRepeated = false;
        long current = System.currentTimeMillis();
        // 两次显示的时间间隔是否小于指定的间隔
        if (current - lastShowTime > DISPLAY_DURATION_MILLIS) {
            isRepeated = false;
            lastShowTime = current;
        } else {
            // 将此次调用时间 作为下次调用的参考
            isRepeated = true;
            lastShowTime = current;
        }
        return isRepeated;

    }

    /** 初始化布局参数 **/
    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = R.style.anim_view;// 窗体动画

        // 类型
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // 设置flag
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // With BOTTOM gravity the y value below is an upward offset from the bottom edge, here 250
        // px; the NOT_TOUCHABLE and NOT_FOCUSABLE flags let touches and keys reach the windows
        // beneath.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.y = 250;
    }// end method

    /**
     * 给参数 context和msg 实例化一个类
     * @param context : 元素的上下文
     * @param msg ：要显示的内容
     */
    public static FloatingToast makeText(Context context, String msg) {
        return new FloatingToast(context, msg);
    }// end method

    /**
     * 显示，并在指定时间后自动移除
     */
    public void show() {
        // showing first takes the repeat flag. Only a non-repeat call adds the view and schedules
        // its removal one second later on the timer thread.
        showing = isRepeatedCall();
        if (!showing){//true 重复调用
            showing = true;
            // add view
            windowManager.addView(view, layoutParams);
            // 设置时间
            timer.schedule(new RemoveViewTask(this), DISPLAY_DURATION_MILLIS);
        }

    }// end method

    /**隐藏 **/
    public void hide() {
        // The parent check skips removal when the view is not attached, for example after
        // RemoveViewTask has already removed it. Cancelling the timer stops a pending task from
        // removing the view a second time.
        if (timer != null && view.getParent() != null) {
            windowManager.removeView(view);
            timer.cancel();
        }// end if
        showing = false;
    }// end method

}
