/*
 * Makes a GridView measure at the full height of all its rows instead of scrolling inside a
 * bounded height, by replacing each height measure spec with an AT_MOST spec of very large size.
 */
package com.bradeno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LJExpandGridView extends GridView {
    public LJExpandGridView(Context context) {
        super(context);
    }

    public LJExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LJExpandGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //    重新计算高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 keeps the size inside the 30 bits a MeasureSpec reserves for
        // size, so it cannot spill into the mode bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
