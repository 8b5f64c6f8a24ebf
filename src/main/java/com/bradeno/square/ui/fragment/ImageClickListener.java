/*
 * Opens the image preview at the first image when the single image view of a post is tapped.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.bradeno.square.navigation.SquareMessageView;

class ImageClickListener implements View.OnClickListener {
    final SquareDetailFragment fragment;
    final SquareMessageView detail;

    ImageClickListener(SquareDetailFragment fragment, SquareMessageView detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // The shared list is refilled from this detail on every tap, so the preview never shows
        // images left over from earlier.
        fragment.imageUrls.clear();
        fragment.imageUrls.addAll(detail.getImages());
        fragment.previewImage(0);
    }
}
