/*
 * Keeps two header texts in step with a two-page ViewPager and uploads one statistic event for
 * each page change. Page 0 sends event 608 and page 1 sends event 606.
 */
package com.bradeno.tradeowner.contact.ui;

import android.support.v4.view.ViewPager;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.statistic.StatisticsApi;

import org.json.JSONObject;

class FriendTabPageListener implements ViewPager.OnPageChangeListener {

    final FriendFousActivity activity;

    FriendTabPageListener(FriendFousActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selection state and text colour are set separately. On page 0, rightText is selected
        // while leftText is coloured white, and page 1 reverses both, so a change to either tab's
        // look must update both kinds of call.
        if (position == 0) {
            activity.leftText.setSelected(false);
            activity.rightText.setSelected(true);
            activity.leftText.setTextColor(activity.getResources().getColor(R.color.white));
            activity.rightText.setTextColor(activity.getResources().getColor(R.color.color_99d3ff));
            //统计
            StatisticsApi.uploadStatistic(activity, 608, new JSONObject(), true);
        } else if (position == 1) {
            activity.rightText.setTextColor(activity.getResources().getColor(R.color.white));
            activity.leftText.setTextColor(activity.getResources().getColor(R.color.color_99d3ff));
            activity.leftText.setSelected(true);
            activity.rightText.setSelected(false);
            //统计
            StatisticsApi.uploadStatistic(activity, 606, new JSONObject(), true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
