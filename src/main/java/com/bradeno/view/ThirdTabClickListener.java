/*
 * On any click, selects the switch tab view's tab at index 2 and ignores which view was clicked.
 */
package com.bradeno.view;

import android.view.View;

class ThirdTabClickListener  implements View.OnClickListener {
    final LJSwitchTabView switchTabView;
    ThirdTabClickListener(LJSwitchTabView ljSwitchTabView){
        switchTabView = ljSwitchTabView;
    }
    @Override
    public void onClick(View view) {
        switchTabView.selectTab(2);
    }
}
