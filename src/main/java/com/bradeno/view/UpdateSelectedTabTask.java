/*
 * Runnable that passes the tabContainer child at selectedIndex to updateSelectedTab without a
 * click. The index must be in range, because getChildAt returns null otherwise.
 */
package com.bradeno.view;

import android.view.View;

/**
 * 更新当前选中的选项卡
 */
class UpdateSelectedTabTask implements Runnable {
    final LJTabView tabView;
    UpdateSelectedTabTask(LJTabView ljTabView){
        tabView = ljTabView;
    }
    @Override
    public void run() {
        View selectedTagView = tabView.tabContainer.getChildAt(tabView.selectedIndex);
        tabView.updateSelectedTab(selectedTagView);
    }
}
