/*
 * Drives a voice-code resend TextView through a countdown. During each tick the view is disabled
 * and shows a fixed sending message. On finish the view is re-enabled with the resource text,
 * which is R.string.register_voice_resend unless a constructor is given another. The default run
 * is 10 seconds with one-second ticks, and no finish listener is notified.
 */
package com.bradeno.tradeowner.common.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

public class VoiceCodeCountDown extends CountDownTimer {

    /**
     * Used by the constructors that take no duration; the first two constructors take their own
     * duration and tick interval.
     */
    public static final int TIMEOUT_MILLIS = 10 * 1000;

    private TextView mTextView;
    private int mTextResId;
    private int mFinishTextColor;
    private int mTickTextColor;
    private String label;

    public VoiceCodeCountDown(long millisInFuture, long countDownInterval, TextView textView, int textResId) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mTextResId = textResId;
    }

    public VoiceCodeCountDown(String label, long millisInFuture, long countDownInterval, TextView textView, int textResId) {
        this(millisInFuture, countDownInterval, textView, textResId);
        this.label = label;
    }

    public VoiceCodeCountDown(TextView textView, int textResId) {
        super(TIMEOUT_MILLIS, 1000);
        this.mTextView = textView;
        this.mTextResId = textResId;
    }

    public VoiceCodeCountDown(TextView textView,String label) {
        super(TIMEOUT_MILLIS, 1000);
        this.mTextView = textView;
        this.mTextResId = R.string.register_voice_resend;
        this.label = label;
    }


    public VoiceCodeCountDown(TextView textView) {
        super(TIMEOUT_MILLIS, 1000);
        this.mTextView = textView;
        this.mTextResId = R.string.register_voice_resend;
    }

    /**
     * Only this constructor sets tick and finish colors; it keeps the 10 s default and the resend
     * text.
     */
    public VoiceCodeCountDown(TextView textView, int finishTextColor, int tickTextColor) {
        this(textView);
        this.mFinishTextColor = finishTextColor;
        this.mTickTextColor = tickTextColor;
    }

    @Override
    public void onFinish() {
        // A color is applied only when it is nonzero; the zero default leaves the color
        // unchanged.
        if(mFinishTextColor!=0){
            mTextView.setTextColor(mFinishTextColor);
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
        // The message carries no remaining time and stays the same for the whole run.
        mTextView.setText("正发送语音验证码");
    }

}
