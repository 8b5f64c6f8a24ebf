/*
 * A LinearLayout meant as the root container: before each measure pass it passes its offered width
 * and height to a RootLayoutHelper, then measures normally. Every constructor creates the helper,
 * so it exists before the first onMeasure.
 */
package com.bradeno.ljemotion.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bradeno.ljemotion.helper.RootLayoutHelper;

public class KPSwitchRootLinearLayout extends LinearLayout {

    private RootLayoutHelper rootHelper;

    public KPSwitchRootLinearLayout(Context context) {
        super(context);
        initHelper();
    }

    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper();
    }

    private void initHelper() {
        rootHelper = new RootLayoutHelper(this);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are passed on; the spec modes are dropped, and the original specs still
        // go unchanged to the superclass.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Called before super.onMeasure, so the helper sees each new size before the children are
        // measured.
        rootHelper.handleBeforeMeasure(width, height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
