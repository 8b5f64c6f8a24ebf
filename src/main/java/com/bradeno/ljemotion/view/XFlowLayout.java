/*
 * Lays children out left to right and wraps to a new row when a child would pass the right padding
 * edge. onMeasure and onLayout walk the visible children with the same wrap rule: the first finds
 * the total height and the second places each child at its measured size. Horizontal and vertical
 * spacing are pixel gaps between children and between rows. Changing them through the setters does
 * not itself request a new layout.
 */
package com.bradeno.ljemotion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class XFlowLayout extends ViewGroup {

    private float verticalSpacing = 10f;
    private float horizontalSpacing = 10f;

    public XFlowLayout(Context context) {
        super(context);
    }

    public XFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSpacing(float horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(float verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a desired size of 0, only an EXACTLY spec gives a nonzero width; AT_MOST and
        // UNSPECIFIED both resolve to 0.
        int selfWidth = resolveSize(0, widthMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();

        int left = paddingLeft;
        int top = paddingTop;

        final int count = getChildCount();
        int line_height = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();

            // Children are measured against the full spec minus padding, so the spacing is not
            // deducted from the room they are offered.
            int childWidthSpec = getChildMeasureSpec(
                    widthMeasureSpec,
                    paddingLeft + right,
                    lp.width);
            int childHeightSpec = getChildMeasureSpec(
                    heightMeasureSpec,
                    paddingTop + bottom,
                    lp.height);
            child.measure(childWidthSpec, childHeightSpec);

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int maxHeight = Math.max(childHeight, line_height);
            // 当前child占用的宽度为
            int total = left + childWidth + right;
            // Example with selfWidth 300, padding 10, spacing 10 and children 120 wide: the first
            // fits (140), so left becomes 140; the second gives 270 and fits, so left becomes 270;
            // the third gives 400 and wraps to left 140 on a new row. If the very first child
            // overflows, it still wraps, leaving an empty row of spacing height.
            if (total > selfWidth) {
                // 换到下一行
                left = (int) (paddingLeft + (childWidth + horizontalSpacing));
                top = (int) (top + (verticalSpacing + line_height));
                line_height = childHeight;
            } else {
                left = (int) (left + (childWidth + horizontalSpacing));
                line_height = maxHeight;
            }
        }
        // The height is the top of the last row plus that row's tallest child and the bottom
        // padding, resolved so that an EXACTLY spec overrides it and an AT_MOST spec caps it.
        int selfHeight = top + line_height + bottom;
        selfHeight = resolveSize(selfHeight, heightMeasureSpec);

        setMeasuredDimension(selfWidth, selfHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 计算每一个child的位置
        int parentWidth = r - l;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int prevHeight = 0;
        int child_l, child_t, child_b, child_r;
        int count = getChildCount();
        int line_height = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // line_height tracks the tallest child in the current row, and prevHeight carries it
            // to the next child.
            line_height = Math.max(childHeight, prevHeight);
            // 设置child的坐标
            if (left + childWidth + right > parentWidth) {
                // On a wrap, top moves down by the finished row's height plus verticalSpacing,
                // left restarts at the left padding, and the new row's height starts from this
                // child alone.
                top = (int) (top + (verticalSpacing + prevHeight));
                left = getPaddingLeft();
                line_height = childHeight;
            }
            child_l = left;
            child_r = child_l + childWidth;
            child_t = top;
            child_b = child_t + childHeight;
            child.layout(child_l, child_t, child_r, child_b);
            // Spacing is added after every child, including the last in a row, though the fit test
            // never counts it.
            left = (int) (left + (childWidth + horizontalSpacing));
            prevHeight = line_height;
        }

    }


}
