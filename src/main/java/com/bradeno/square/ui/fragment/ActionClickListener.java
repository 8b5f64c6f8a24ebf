/*
 * Opens the detail fragment's delete dialog on any click, without looking at which view was
 * tapped.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final SquareDetailFragment fragment;

    ActionClickListener(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showDeleteDialog();
    }
}
