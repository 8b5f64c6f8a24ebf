/*
 * On any click, selects the switch tab view's tab at index 0 and ignores which view was clicked.
 */
package com.bradeno.view;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final LJSwitchTabView switchTabView;
    FirstTabClickListener(LJSwitchTabView switchTabView){
        this.switchTabView = switchTabView;
    }
    @Override
    public void onClick(View view) {
        switchTabView.selectTab(0);
    }
}
