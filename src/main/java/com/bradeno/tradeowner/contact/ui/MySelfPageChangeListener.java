/*
 * Highlights the tab for the selected page through UiHelper and uploads statistic event 622 on
 * every page change, whatever the position.
 */
package com.bradeno.tradeowner.contact.ui;

import android.support.v4.view.ViewPager;

import com.bradeno.square.helper.UiHelper;
import com.bradeno.statistic.StatisticsApi;

import org.json.JSONObject;

class MySelfPageChangeListener implements ViewPager.OnPageChangeListener {

    final MySelfInfoActivity activity;

    MySelfPageChangeListener(MySelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        UiHelper.highlightTab(activity,position,activity.pager,activity.tabs);
        //统计
        StatisticsApi.uploadStatistic(activity, 622, new JSONObject(), true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
