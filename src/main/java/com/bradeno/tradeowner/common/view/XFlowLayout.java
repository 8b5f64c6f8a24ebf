/*
 * Places children left to right and starts a new row when the next child would cross the right
 * padding. onMeasure and onLayout apply the same wrap test and spacing, so the height measured
 * matches where children are placed, and both skip GONE children. Each row is as tall as its
 * tallest child.
 */
package com.bradeno.tradeowner.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 具备自动换行的布局
 */
public class XFlowLayout extends ViewGroup {

    /**
     * Both spacings default to 10 and are added as-is to the pixel offsets in both passes.
     */
    private float mVerticalSpacing = 10f;
    private float mHorizontalSpacing = 10f;

    /**
     * 水平间距
     * @param dp
     */
    public void setHorizontalSpacing(float dp) {
        mHorizontalSpacing = dp;

    }

    /**
     * 垂直间距
     * @param dp
     */
    public void setVerticalSpacing(float dp) {
        mVerticalSpacing = dp;

    }

    /**
     * 测量子View，并计算换行后的总高度
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算实际的宽高
        int widthResult = resolveSize(0, widthMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int count = getChildCount();
        int indentation = paddingLeft;
        int bottom = paddingTop;
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == GONE)
                continue;
            ViewGroup.LayoutParams param = v.getLayoutParams();
            int childwidth = getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, param.width);
            int childheight = getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, param.height);
            v.measure(childwidth, childheight);
            int stacksize = v.getMeasuredWidth();
            int measuredHeight = v.getMeasuredHeight();
            int maxHeight = Math.max(measuredHeight, rowHeight);
            // Example with an exact width of 200, padding 8 and spacing 10, using children 80, 80
            // and 60 wide. The first two fit: 8+80+8 = 96 and 98+80+8 = 186, which moves the
            // indent to 188. The third gives 188+60+8 = 256 > 200, so it starts a new row and
            // leaves the indent at 8+60+10 = 78.
            if (indentation + stacksize + paddingRight > widthResult) {
                // 换行
                bottom += mVerticalSpacing + rowHeight;
                // The float sum is truncated to int on assignment, here and in the compound add
                // above.
                indentation = (int) (paddingLeft + stacksize + mHorizontalSpacing);
            } else {
                indentation += stacksize + mHorizontalSpacing;
                measuredHeight = maxHeight;
            }
            // After a wrap, rowHeight restarts at the new row's first child; otherwise it keeps
            // the row's maximum. This way bottom + rowHeight at the end covers the last row.
            rowHeight = measuredHeight;
        }
        // 设置实际的宽高
        setMeasuredDimension(widthResult, resolveSize(bottom + rowHeight + paddingBottom, heightMeasureSpec));

    }

    public XFlowLayout(Context context) {
        super(context);
    }

    public XFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按行依次摆放子View，一行放不下时换行
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The wrap test is the same as in onMeasure but is checked against the width assigned
        // here, so rows break at the same children when that width matches the measured one.
        int availableSurfaceWidth = right - left;
        int margins = getPaddingLeft();
        int x = margins;
        int y = getPaddingTop();
        int paddingRight = getPaddingRight();
        int count = getChildCount();
        int rowheight = 0;
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            // Skip if GONE
            if (v.getVisibility() == GONE)
                continue;
            int measuredWidth = v.getMeasuredWidth();
            int measuredHeight = v.getMeasuredHeight();
            int newRowHeight = Math.max(measuredHeight, rowheight);
            if (x + measuredWidth + paddingRight > availableSurfaceWidth) {
                x = margins;
                y += mVerticalSpacing + rowheight;
                // A wrapped child starts the new row's height, and y has moved past the finished
                // row plus the vertical spacing.
                newRowHeight = measuredHeight;
            }
            v.layout(x, y, x + measuredWidth, y + measuredHeight);
            x += measuredWidth + mHorizontalSpacing;
            rowheight = newRowHeight;
        }
    }
}
