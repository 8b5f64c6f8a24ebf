/*
 * Click handler for one tab of TabIconBar. When its index is not already selected, it records the
 * index as selected and moves the pager to that page without animation; otherwise it does nothing.
 */
package com.bradeno.square.helper;

import android.view.View;

/**
 * 用于选择标签时切换ViewPager
 */
class TabClickListener implements View.OnClickListener {
    final TabIconBar owner;
    final int index;

    TabClickListener(TabIconBar owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Writes TabIconBar's package-private selectedIndex directly, the same field that showTabs
        // reads.
        if (this.owner.selectedIndex != this.index) {
            this.owner.selectedIndex = this.index;
            this.owner.pager.setCurrentItem(this.index, false);
        }
    }
}
