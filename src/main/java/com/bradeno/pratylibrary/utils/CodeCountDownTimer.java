package com.bradeno.pratylibrary.utils;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;

/**
 * While ticking, the TextView is disabled and shows the remaining seconds. When the countdown
 * ends, the view is re-enabled and shows textResId.
 */
public class CodeCountDownTimer extends CountDownTimer {
    private OnCountDownFinishListener listener;
    public void setListener(OnCountDownFinishListener listener){
        this.listener=listener;
    }
    /**
     * 默认时间30秒
     */
    public static final int TOTAL_DURATION=30*1000;
    private TextView textView;
    private int textResId;
    private String label;
    private int tickTextColor;
    private int finishTextColor;
    private Handler handler;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, int textResId,OnCountDownFinishListener listener) {
        super(millisInFuture, countDownInterval);
        this.textView=textView;
        this.textResId=textResId;
        this.setListener(listener);
    }
    /**
     *  @param millisInFuture    The number of millis in the future from the call
     *   *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   *   is called.
     *   * @param countDownInterval The interval along the way to receive
     *   *   {@link #onTick(long)} callbacks.
     *   * @param textView 需要计时的view
     *   * @param textResId 计时结束后需要设置的文本consts
     */
    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, int textResId) {
        super(millisInFuture,countDownInterval);
        this.textView=textView;
        this.textResId=textResId;
    }

    public CodeCountDownTimer(String label,long millisInFuture, long countDownInterval,TextView textView, int textResId) {
        this(millisInFuture,countDownInterval,textView,textResId);
        this.label=label;
    }

    /**
     * 带默认时间的构造函数
     */
    public CodeCountDownTimer(TextView textView, int textResId) {
        // Counts down TOTAL_DURATION and ticks once per second.
        super(TOTAL_DURATION,1000);
        this.textView=textView;
        this.textResId=textResId;
    }

    public CodeCountDownTimer(TextView textView,String label) {
        super(TOTAL_DURATION,1000);
        this.textView=textView;
        this.label=label;
    }

    /**
     * 默认使用请验证码文字
     */
    public CodeCountDownTimer(TextView textView) {
        super(TOTAL_DURATION,1000);
        this.textView=textView;
        this.textResId= ResourceIds.StringRes.fetchCodeText;

    }

    /**
     * 采用默认的计时文本的构造函数
     * @param textView
     * @param finishTextColor  Finish文字的color,需要得到Resource
     * @param tickTextColor tick文字的color，需要得到Resource
     */
    public CodeCountDownTimer(TextView textView,int finishTextColor,int tickTextColor) {
        // Starts from the default fetch-code text and then adds the two colors.
        this(textView);
        this.finishTextColor=finishTextColor;
        this.tickTextColor=tickTextColor;
    }

    public interface OnCountDownFinishListener{
        public void onCountDownFinish(boolean isFinish);
    }

    @Override
    public void onFinish() {
        // A color is applied only when it is nonzero. 0, the value when no color was given,
        // leaves the current color.
        if(finishTextColor!=0) {
            textView.setTextColor(finishTextColor);
        }
        // listener is set only by the five-argument constructor or by setListener; without one
        // the view is still reset below.
        if(listener!=null) {
            listener.onCountDownFinish(true);
        }
        if(textResId!=0) {
            textView.setText(textResId);
        } else {
            textView.setText(label);
        }
        textView.setEnabled(true);

    }

    @Override
    public void onTick(long millisUntilFinished) {
       if(tickTextColor!=0) {
           textView.setTextColor(tickTextColor);
       }
        // Disabled on every tick so the view cannot be tapped again until onFinish re-enables it.
        textView.setEnabled(false);
        // Integer division rounds down. For example, 29,600 ms shows "重新获取(29s)".
        textView.setText("重新获取("+millisUntilFinished/1000+"s)");
    }
}
