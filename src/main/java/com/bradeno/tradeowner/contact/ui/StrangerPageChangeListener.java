/*
 * On each page selection, highlights the matching tab through UiHelper.highlightTabAlt and uploads
 * statistic 622 with an empty JSON object; scroll callbacks are ignored.
 */
package com.bradeno.tradeowner.contact.ui;

import android.support.v4.view.ViewPager;

import com.bradeno.square.helper.UiHelper;
import com.bradeno.statistic.StatisticsApi;

import org.json.JSONObject;

class StrangerPageChangeListener implements ViewPager.OnPageChangeListener {
    final StrangerInfoActivity activity;

    StrangerPageChangeListener(StrangerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        UiHelper.highlightTabAlt(activity, position, activity.viewPager, activity.tabViews);

        // The statistic is uploaded on every selection, including a return to a page already seen.
        StatisticsApi.uploadStatistic(activity, 622, new JSONObject(),true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
