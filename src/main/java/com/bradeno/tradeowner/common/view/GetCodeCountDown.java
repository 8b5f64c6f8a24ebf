/*
 * Drives a code-request TextView through a countdown. Each tick disables the view and shows the
 * remaining whole seconds. On finish it re-enables the view, restores the resource text and
 * notifies the optional listener. The defaults are 30 seconds with one-second ticks, and tick and
 * finish colors are set only through the color constructor. Callers begin the countdown with
 * CountDownTimer's start().
 */
package com.bradeno.tradeowner.common.view;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

public class GetCodeCountDown extends CountDownTimer {

    public static final int TIMEOUT_MILLIS = 30 * 1000;

    private Handler mHandler;
    /**
     * Set only by the listener constructor or by setFinishListener; while it is null, onFinish
     * makes no callback.
     */
    private CountdownFinishListener mFinishListener;
    private TextView mTextView;
    private int mTextResId;
    private int mFinishTextColor;
    private int mTickTextColor;
    private String label;

    public void setFinishListener(CountdownFinishListener listener) {
        this.mFinishListener = listener;
    }

    public GetCodeCountDown(long millisInFuture, long countDownInterval, TextView textView, int textResId, CountdownFinishListener listener) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mTextResId = textResId;
        this.setFinishListener(listener);
    }

    public GetCodeCountDown(long millisInFuture, long countDownInterval, TextView textView, int textResId) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mTextResId = textResId;
    }

    public GetCodeCountDown(String label, long millisInFuture, long countDownInterval, TextView textView, int textResId) {
        this(millisInFuture, countDownInterval, textView, textResId);
        this.label = label;
    }

    public GetCodeCountDown(TextView textView, int textResId) {
        super(TIMEOUT_MILLIS, 1000);
        this.mTextView = textView;
        this.mTextResId = textResId;
    }

    public GetCodeCountDown(TextView textView,String label) {
        super(TIMEOUT_MILLIS, 1000);
        this.mTextView = textView;
        this.mTextResId = R.string.register_getcode;
        this.label = label;
    }


    public GetCodeCountDown(TextView textView) {
        super(TIMEOUT_MILLIS, 1000);
        this.mTextView = textView;
        this.mTextResId = R.string.register_getcode;
    }

    /**
     * Delegates to the single-TextView constructor, so this countdown runs 30 s and finishes on
     * R.string.register_getcode.
     */
    public GetCodeCountDown(TextView textView, int finishTextColor, int tickTextColor) {
        this(textView);
        this.mFinishTextColor = finishTextColor;
        this.mTickTextColor = tickTextColor;
    }

    @Override
    public void onFinish() {
        // A color is applied only when it is non-zero; the zero default keeps the current
        // color.
        if(mFinishTextColor!=0){
            mTextView.setTextColor(mFinishTextColor);
        }
        // The listener runs before the text is reset, so any text it sets on this view is
        // overwritten by the resource text below.
        if (mFinishListener != null) {
            mFinishListener.onFinished(true);
        }
        mTextView.setText(mTextResId);
        mTextView.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mTickTextColor != 0){
            mTextView.setTextColor(mTickTextColor);
        }
        mTextView.setEnabled(false);

        // Integer division truncates the remaining time, so 29400 ms shows as 29s.
        mTextView.setText("重新获取"+"(" + millisUntilFinished / 1000 + "s)");
    }

    /**
     * onFinish passes true.
     */
    public interface CountdownFinishListener {
        public void onFinished(boolean isFinished);
    }

}
