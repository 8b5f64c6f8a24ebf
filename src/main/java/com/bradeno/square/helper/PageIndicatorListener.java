/*
 * ViewPager listener that, each time a page is selected, highlights the matching indicator through
 * UiHelper.highlightTab and uploads statistic event 622 with an empty JSON object. The scroll
 * callbacks do nothing.
 */
package com.bradeno.square.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bradeno.statistic.StatisticsApi;

import org.json.JSONObject;

/**
 * 页签底部指示器监听类
 */
public class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    private Context context;
    private TextView[] indicators;
    private ViewPager pager;
    private Handler handler;

    /**
     * The varargs indicators are kept as one array and handed to highlightTab together with the
     * selected position.
     */
    public PageIndicatorListener(Context ctx, ViewPager pager, final TextView ... indicator) {
        this.context = ctx;
        this.indicators = indicator;
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPageSelected(int position) {
        UiHelper.highlightTab(context, position, pager, indicators);
        // The upload runs on every selection, including changes made through setCurrentItem.
        StatisticsApi.uploadStatistic(context, 622, new JSONObject(), true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
