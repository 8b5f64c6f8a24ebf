/*
 * Row of dot indicators for paged content. setPageCount rebuilds one small ImageView per page
 * using the normal drawable and marks the first dot selected; setCurrentPage later moves the
 * selected drawable to another dot. Both methods use setBackground on Jelly Bean and later and
 * setBackgroundDrawable below it. setPageCount must run first, since setCurrentPage ignores
 * indexes that have no dot.
 */
package com.bradeno.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 页面指示器控件
 */
public class LJPageIndicatorView extends LinearLayout{
    private Context context;

    /**
     * 自定义指示器
     *
     * @param context
     */
    public LJPageIndicatorView(Context context){
        this(context, null);
    }

    /**
     * 默认指示器
     *
     * @param context
     * @param attrs
     */
    public LJPageIndicatorView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        // 50 is raw pixels, not dp; params a parent assigns when adding this view replace these.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 50));
        this.setGravity(Gravity.CENTER);
    }

    /**
     * 实现指示器按照页面个数增加、颜色切换、显示
     * @param pageCount 手动设置页面个数
     */
    public void setPageCount(int pageCount){
        this.removeAllViews();
        // One page or fewer leaves the row empty, e.g. setPageCount(1) shows no dots, and only the
        // transparent background is set.
        if (pageCount > 1){
            this.setBackgroundColor(Color.parseColor("#00000000"));
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The dot side is 5 dp rounded to pixels: at density 3, (int)(15 + 0.5) = 15 px; the
            // 20 px right margin is not scaled.
            int width = (int) (5 * dm.density + 0.5f);
            // This one LayoutParams instance is shared by every dot, giving all of them the same
            // size and spacing.
            LayoutParams linearLayoutParams = new LayoutParams(width, width);
            linearLayoutParams.setMargins(0, 0, 20, 0);
            for (int i = 0; i < pageCount; i++){
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(linearLayoutParams);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    imageView.setBackground(getResources().getDrawable(ResourceIds.Drawables.indicatorNormal));
                } else{
                    imageView.setBackgroundDrawable(getResources().getDrawable(ResourceIds.Drawables.indicatorNormal));
                }
                this.addView(imageView);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                // Child 0 exists here because this branch needs at least two pages.
                this.getChildAt(0).setBackground(getResources().getDrawable(ResourceIds.Drawables.indicatorSelected));
            } else{
                this.getChildAt(0).setBackgroundDrawable(getResources().getDrawable(ResourceIds.Drawables.indicatorSelected));
            }
        } else{
            this.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * 设置当前选中页面
     * @param currentPage 传入当前页面，从0开始
     */
    public void setCurrentPage(int currentPage){
        // Negative indexes and indexes at or past the dot count are ignored, e.g. with 3 dots
        // setCurrentPage(3) changes nothing; otherwise every dot is reset before the chosen one is
        // highlighted, so exactly one is selected.
        if (currentPage >= 0){
            if (this.getChildCount() > currentPage){
                for (int i = 0; i < this.getChildCount(); i++){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        this.getChildAt(i).setBackground(getResources().getDrawable(ResourceIds.Drawables.indicatorNormal));
                    } else{
                        this.getChildAt(i).setBackgroundDrawable(getResources().getDrawable(ResourceIds.Drawables.indicatorNormal));
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    this.getChildAt(currentPage).setBackground(getResources().getDrawable(ResourceIds.Drawables.indicatorSelected));
                } else{
                    this.getChildAt(currentPage).setBackgroundDrawable(getResources().getDrawable(ResourceIds.Drawables.indicatorSelected));
                }
            }
        }
    }
}
