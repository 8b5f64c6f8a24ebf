/*
 * Draws a horizontal row of page-indicator dots and moves the selected highlight between them.
 * initIndicators must run before setCurrentIndex, because it builds the list that setCurrentIndex
 * reads. Each dot's size comes from a dimension resource. The gap between dots is a fixed dp value
 * that the constructor converts to pixels once.
 */
package com.bradeno.ljemotion.keyboardview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.ljemotion.AppResources.DimenIds;
import com.bradeno.ljemotion.AppResources.DrawableIds;

import java.util.ArrayList;

public class EmojiIndicatorView extends LinearLayout {

    private Context context;

    private ArrayList<View> indicatorViews;

    /**
     * Gap between neighbouring dots in dp; it is only read in the constructor, so changing it
     * later does not change dotMargin.
     */
    private int dotSpacingDp = 16;
    private int dotMargin;
    private int dotSize;

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public EmojiIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        dotSize = (int) this.context.getResources().getDimension(DimenIds.indicatorDotSize);
        dotMargin = DensityUtils.dip2px(context, dotSpacingDp);
    }

    /**
     * @param number :需要创建指示器的个数
     */
    public void initIndicators(int number) {
        // The list and the child views are both cleared first, so repeated calls never stack old
        // dots; a number of 0 leaves an empty row.
        indicatorViews = new ArrayList<>();
        removeAllViews();
        for (int i = 0; i < number; i++) {
            View indicator = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize,
                    dotSize);
            // Only dots after the first get a left margin, so the gap sits between dots and not
            // before the row.
            if (i != 0) {
                params.leftMargin = dotMargin;
            }
            indicator.setLayoutParams(params);
            if (i == 0) {
                // 如果是第一个指示器就默认选中
                indicator.setBackgroundResource(DrawableIds.indicatorDotSelected);
            } else {
                indicator.setBackgroundResource(DrawableIds.indicatorDotNormal);
            }
            indicatorViews.add(indicator);
            addView(indicator);
        }
    }

    /**
     * 切换指示器
     */
    public void setCurrentIndex(int checked, int last) {
        // A negative index, or two equal indices, resets both to 0, so only the first dot ends up
        // selected. Callers must pass indices below the dot count, because ArrayList.get throws
        // otherwise.
        if (checked < 0 || last < 0 || last == checked) {
            checked = last = 0;
        }
        View checkedView = indicatorViews.get(checked);
        View lastView = indicatorViews.get(last);

        // The last dot is cleared before the checked one is set, so when both are 0 that dot still
        // ends up selected.
        lastView.setBackgroundResource(DrawableIds.indicatorDotNormal);
        checkedView.setBackgroundResource(DrawableIds.indicatorDotSelected);
    }

}
