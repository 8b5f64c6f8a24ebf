/*
 * A RelativeLayout meant as the root container: on each measure pass it first hands the offered
 * width and height to a RootLayoutHelper, then measures as usual. The helper is created in every
 * constructor, so it is ready before the first onMeasure.
 */
package com.bradeno.ljemotion.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bradeno.ljemotion.helper.RootLayoutHelper;

public class KPSwitchRootRelativeLayout extends RelativeLayout {

    private RootLayoutHelper rootHelper;

    public KPSwitchRootRelativeLayout(Context context) {
        super(context);
        initHelper();
    }

    public KPSwitchRootRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public KPSwitchRootRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public KPSwitchRootRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper();
    }

    private void initHelper() {
        rootHelper = new RootLayoutHelper(this);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are taken without their modes, and the specs reach the superclass unchanged.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Runs before the children are measured, so the helper sees each size first.
        rootHelper.handleBeforeMeasure(width, height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
