/*
 * Same checkbox toggle as CheckListener, but for a grid whose first cell is the camera, so adapter
 * position 1 maps to selected[0] and every index is shifted down by one.
 */
package com.bradeno.imageselectorlib.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bradeno.res.R;

class OffsetCheckListener implements View.OnClickListener {
    final GridImageAdapter adapter;
    final int position;
    final String path;

    OffsetCheckListener(GridImageAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // Unchecking reports action true to onItemSelected; a check attempt reports false.
        if (adapter.selected[position - 1]) {
            adapter.selected[position - 1] = false;
            ((ImageView) v).setImageResource(R.drawable.checkbox_normal);
            adapter.onItemSelected(path, true);
        } else {
            if (!adapter.canSelectMore()) {
                adapter.selected[position - 1] = true;
                ((ImageView) v).setImageResource(R.drawable.checkbox_checked);
            }
            adapter.onItemSelected(path, false);
        }
    }
}
