/*
 * Opens the image preview at the tapped grid position for a post with several images.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.square.navigation.SquareMessageView;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final SquareDetailFragment fragment;
    final SquareMessageView detail;

    ImageItemClickListener(SquareDetailFragment fragment, SquareMessageView detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is refilled before each preview, so position indexes this detail's own images.
        // For example, tapping the third cell opens index 2.
        fragment.imageUrls.clear();
        fragment.imageUrls.addAll(detail.getImages());
        fragment.previewImage(position);
    }
}
