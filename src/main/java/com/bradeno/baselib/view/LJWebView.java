package com.bradeno.baselib.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top edge.
 */
public class LJWebView extends WebView {
    private ProgressBar progressBar;

    public LJWebView(Context context) {
        super(context);
        initProgressBar(context);
    }

    public LJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressBar(context);
    }

    public LJWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProgressBar(context);
    }

    private void initProgressBar(Context context) {
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        this.progressBar.setMax(100);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        this.progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        this.progressBar.setVisibility(View.GONE);
        addView(this.progressBar);
    }

    /**
     * 显示进度条
     */
    public void showProgress() {
        this.progressBar.setProgress(0);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏进度条
     */
    public void hideProgress() {
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * 设置进度条颜色
     */
    public void setProgressColor(int color) {
        if (this.progressBar.getProgressDrawable() != null) {
            this.progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * 更新进度
     */
    public void updateProgress(int progress) {
        this.progressBar.setProgress(progress);
    }
}
