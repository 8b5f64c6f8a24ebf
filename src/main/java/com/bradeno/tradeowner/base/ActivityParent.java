package com.bradeno.tradeowner.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.galdezo.chlogistics.phone.R;

/**
 * Base screen that hides the title bar and routes every handler message to callBackProcedure,
 * which subclasses must implement.
 */
public abstract class ActivityParent extends Activity
{

    protected static final int SHOW_BOTTOM_ALERT_DIALOG = 0x1;
    protected TextView titleLabel;
    /**
     * The handler is bound to the main looper, so callBackProcedure runs on the UI thread even
     * when a message is sent from a worker thread.
     */
    protected Looper looper = Looper.getMainLooper();
    /**
     * 回调句柄
     */
    protected CallbackHandler handler = new CallbackHandler(looper);
    /**
     * 进度条对话框
     */
    protected ProgressDialog progressBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires this before setContentView, so subclasses must call super.onCreate
        // before setting their layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void findViews() {
        this.titleLabel = (TextView) findViewById(R.id.header_title);
    }

    /**
     * 显示进度条对话框
     *
     * @param context
     * @param message 提示信息
     */
    protected void showProgress(Context context, String message) {
        // Each call replaces the stored dialog, so dismissWaitDialog reaches only the most recent
        // one.
        progressBar = new ProgressDialog(context);
        progressBar.setMessage(message);
        // 设置是否为不明确状态
        progressBar.setIndeterminate(true);
        // 设置对话框是否可以取消
        progressBar.setCancelable(true);
        // 显示对话框
        progressBar.show();
    }

    /**
     * 去掉进度条
     *
     * @param context
     */
    protected void dismissWaitDialog(Context context) {
        // The context must be an Activity or the cast throws. A null or finishing context leaves
        // the dialog as is.
        if (context != null && !((Activity) context).isFinishing()) {
            if (progressBar != null) {
                progressBar.dismiss();
            }
        }
    }

    /**
     * 一般对话框，一个按钮
     *
     * @param context
     * @param title
     * @param message
     * @param buttonOk
     * @param okListener
     */
    public void ShowDialog(Context context, String title, String message, String buttonOk,
                           DialogInterface.OnClickListener okListener) {
        // The context must be a non-null Activity. Nothing is shown while it is finishing.
        if (!((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                    .setPositiveButton(buttonOk, okListener).show();
        }
    }

    /**
     * 一般对话框，两个按钮
     *
     * @param context
     * @param title
     * @param message
     * @param buttonOk
     * @param okListener
     * @param buttonCancel
     * @param cancelListener 取消监听
     */
    public void ShowDialog(Context context, String title, String message, String buttonOk,
                           DialogInterface.OnClickListener okListener, String buttonCancel,
                           DialogInterface.OnClickListener cancelListener) {
        if (!((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                    .setPositiveButton(buttonOk, okListener)
                    .setNegativeButton(buttonCancel, cancelListener).show();
        }
    }

    public void showMessageDialog() {

    }

    protected Toast mToast;

    /**
     * 显示Toast
     *
     * @param text
     */
    protected void showToast(String text) {
        // One Toast is reused, so quick successive calls replace the text rather than queueing
        // several toasts.
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * 回调句柄对象
     *
     */
    protected class CallbackHandler extends Handler {

        public CallbackHandler() {
            super();
        }

        public CallbackHandler(Looper looper) {
            super(looper);
        }

        /**
         * Every message is passed on whatever its what value.
         */
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            callBackProcedure(msg);
        }

    }

    /**
     * 回调函数
     *
     * @param msg 返回的数据消息体
     */
    protected abstract void callBackProcedure(Message msg);

}
