/*
 * Stores a tapped reason in the fragment's selectedType and in the adapter's copy, then redraws
 * the list so only the matching row shows the check image; the type label changes only on confirm.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ReasonItemClickListener implements AdapterView.OnItemClickListener {
    final ComplaintFragment fragment;
    final List reasonItems;

    ReasonItemClickListener(ComplaintFragment complaintFragment, List items) {
        fragment = complaintFragment;
        reasonItems = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        fragment.selectedType = (String) reasonItems.get(position);
        fragment.reasonAdapter.setSelectedType(fragment.selectedType);
        fragment.reasonAdapter.notifyDataSetChanged();
    }

}
