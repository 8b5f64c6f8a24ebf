/*
 * On any click, selects the switch tab view's tab at index 1 and ignores which view was clicked.
 */
package com.bradeno.view;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final LJSwitchTabView switchTabView;
    SecondTabClickListener(LJSwitchTabView ljSwitchTabView){
        switchTabView = ljSwitchTabView;
    }
    @Override
    public void onClick(View view) {
        switchTabView.selectTab(1);
    }
}
