/*
 * Handles taps on the dynamic list: for a row that is not a header it stores the row's data index
 * on the fragment, posts 12290 so the fragment installs its callback, then opens the tapped entry.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.square.entity.SquareMessageDynamicEntity;

class DynamicItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicListFragment fragment;

    DynamicItemClickListener(DynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!AppUtil.clickFilter()) {
            // Header rows come first, so with one header a tap at position 3 gives index 2, while
            // a tap on the header gives -1 and is ignored.
            this.fragment.selectedIndex = position - this.fragment.listView.getHeaderViewsCount();
            if (this.fragment.selectedIndex >= 0) {
                this.fragment.handler.sendEmptyMessage(12290);
                this.fragment.openMessage((SquareMessageDynamicEntity) parent.getAdapter().getItem(position));
            }
        }
    }
}
