/*
 * Runnable that performs a click on the child at the tab view's selectedIndex, so that child's own
 * click listener runs. The index must be in range, because getChildAt returns null otherwise.
 */
package com.bradeno.view;

import android.view.View;

class ClickSelectedAverageTabTask implements Runnable{
    final LJAverageTabView tabView;
    ClickSelectedAverageTabTask(LJAverageTabView averageTabView){
        tabView = averageTabView;
    }
    @Override
    public void run() {
        View selectedTagView = tabView.getChildAt(tabView.selectedIndex);
        selectedTagView.performClick();
    }
}
