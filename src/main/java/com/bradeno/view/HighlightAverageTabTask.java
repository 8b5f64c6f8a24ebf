/*
 * Runnable that re-highlights the child at selectedIndex without a click, so no tab listener is
 * notified. The index must be in range, because getChildAt returns null otherwise.
 */
package com.bradeno.view;

import android.view.View;

class HighlightAverageTabTask implements Runnable{

    final LJAverageTabView tabView;
    HighlightAverageTabTask(LJAverageTabView averageTabView){
        tabView = averageTabView;
    }
    @Override
    public void run() {
        View selectedTagView = tabView.getChildAt(tabView.selectedIndex);
        tabView.highlightTab(selectedTagView);
    }
}
