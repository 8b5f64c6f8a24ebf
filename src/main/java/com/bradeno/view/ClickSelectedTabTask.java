/*
 * Runnable that performs a click on the tabContainer child at selectedIndex. The index must be in
 * range, because getChildAt returns null otherwise.
 */
package com.bradeno.view;

import android.view.View;

class ClickSelectedTabTask implements Runnable {
    final LJTabView tabView;
    ClickSelectedTabTask(LJTabView ljTabView){
        tabView = ljTabView;
    }
    @Override
    public void run() {
        View selectedTagView = tabView.tabContainer.getChildAt(tabView.selectedIndex);
        selectedTagView.performClick();

    }
}
