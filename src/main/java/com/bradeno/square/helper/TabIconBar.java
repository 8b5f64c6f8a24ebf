/*
 * Builds a row of icon tabs inside a LinearLayout, one inflated tab_bar_item per MenuItem, and
 * links each tab to its pager page through a TabClickListener. selectedIndex is state shared with
 * TabClickListener, which updates it on each click.
 */
package com.bradeno.square.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradeno.common.R;
import com.bradeno.ljemotion.keyboardview.NoHorizontalScrollerViewPager;
import com.bradeno.square.entity.MenuItem;

import java.util.List;

public class TabIconBar {

    private Activity activity;
    private LayoutInflater inflater;
    private LinearLayout container;
    NoHorizontalScrollerViewPager pager;
    /**
     * -1 means no tab has been chosen yet; the value is kept across calls to showTabs.
     */
    int selectedIndex = -1;

    public TabIconBar(Activity activity, LinearLayout container, NoHorizontalScrollerViewPager pager) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.container = container;
        this.pager = pager;
    }

    public void showTabs(List<MenuItem> tabs) {
        if (this.activity == null || this.activity.isFinishing()) {
            return;
        }
        // Clearing the container first makes a repeated call replace the tabs instead of appending
        // to them.
        this.container.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            View barItem = inflater.inflate(R.layout.tab_bar_item, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixel values, not dp.
            params.setMargins(20, 5, 20, 5);
            barItem.setLayoutParams(params);
            // Each tab's view id equals its position, from 0 to size minus 1.
            barItem.setId(i);
            barItem.setOnClickListener(new TabClickListener(this, i));
            ImageView iconView = (ImageView) barItem.findViewById(R.id.iv_bt_icon);
            iconView.setImageDrawable(tabs.get(i).icon);
            this.container.addView(barItem);
        }
        // Only the first call selects tab 0, and showTabs does not move the pager itself.
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }
        // postInvalidate requests a redraw and may be called from any thread.
        this.container.postInvalidate();
    }
}
