/*
 * Resets the check icon of one template row to listActivity.uncheckedIcon and tells the adapter to
 * redraw.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;
import android.widget.ImageView;

import com.galdezo.chlogistics.phone.R;

class PublishGoodsModuleCheckClickListener implements View.OnClickListener {
    final PublishGoodsModuleListActivity listActivity;
    final int position;

    PublishGoodsModuleCheckClickListener(PublishGoodsModuleListActivity activity, int position) {
        this.listActivity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // ListView keeps child views only for visible rows, so the adapter position is offset by
        // getFirstVisiblePosition(). A row scrolled off screen gives null, and the click then does
        // nothing.
        View v = listActivity.listView.getChildAt(position - listActivity.listView.getFirstVisiblePosition());
        if (v != null) {
            ((ImageView) v.findViewById(R.id.module_check)).setImageResource(listActivity.uncheckedIcon);
            listActivity.adapter.notifyDataSetChanged();
        }
    }
}
