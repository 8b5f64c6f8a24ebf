/*
 * Click handler for a grid cell's checkbox when the grid has no camera cell, so position indexes
 * the adapter's selected array directly. It flips the shared flag and icon, then reports the path
 * to the adapter.
 */
package com.bradeno.imageselectorlib.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bradeno.res.R;

class CheckListener implements View.OnClickListener {
    final GridImageAdapter adapter;
    final int position;
    final String path;

    CheckListener(GridImageAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selected[position]) {
            adapter.selected[position] = false;
            ((ImageView) v).setImageResource(R.drawable.checkbox_normal);
            adapter.onItemSelected(path, true);
        } else {
            // The flag is set only when canSelectMore() returns false; onItemSelected(path, false)
            // is called in both cases.
            if (!adapter.canSelectMore()) {
                adapter.selected[position] = true;
                ((ImageView) v).setImageResource(R.drawable.checkbox_checked);
            }
            adapter.onItemSelected(path, false);
        }
    }
}
