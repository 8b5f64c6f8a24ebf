/*
 * Handles a tap on a vehicle-type cell: it stores the position, redraws the grid, closes the
 * dialog, then reports the label.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择车型
 */
class CarTypeItemClickListener implements AdapterView.OnItemClickListener {

    final CarTypeDialog dialog;
    final View.OnClickListener listener;

    CarTypeItemClickListener(CarTypeDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.selectedIndex = position;
        dialog.adapter.notifyDataSetInvalidated();
        dialog.dismiss();
        if (listener != null) {
            // The chosen label reaches the caller as the clicked view's tag. It is read after
            // selectedIndex is updated, so it reflects this tap.
            view.setTag(dialog.getSelectedCarType());
            listener.onClick(view);
        }
    }
}
