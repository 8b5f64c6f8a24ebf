/*
 * Item click handler for ProvincePickerDialog. It records the tapped position as the selection,
 * refreshes the adapter, dismisses the dialog, then notifies the optional listener.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择省市区
 */
class PickItemClickListener implements AdapterView.OnItemClickListener {

    final ProvincePickerDialog dialog;
    final View.OnClickListener listener;

    PickItemClickListener(ProvincePickerDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before getSelectedProvince is read below, so the tag carries the province that was
        // just tapped.
        dialog.selectedIndex = position;
        dialog.adapter.notifyDataSetInvalidated();
        dialog.dismiss();
        if (listener != null) {
            // 选择的省份以view的tag形式返回
            view.setTag(dialog.getSelectedProvince());
            listener.onClick(view);
        }
    }
}
