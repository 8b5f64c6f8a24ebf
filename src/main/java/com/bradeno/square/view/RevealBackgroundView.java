package com.bradeno.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 发布页的展开背景.
 */
public class RevealBackgroundView extends View {

    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    public RevealBackgroundView(Context context) {
        super(context);
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
