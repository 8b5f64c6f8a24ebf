/*
 * Default PhotoListener that keeps the fragment's two photo lists and grid in step. Deleting
 * removes the same index from photoPaths and photoBitmaps and redraws. Adding clears the grid,
 * recycles and empties all thumbnails, and opens the image selector with the current paths and a
 * limit of six; the result comes back through onActivityResult with REQUEST_CODE_PICK, which
 * decodes every path afresh.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.content.Intent;

import com.bradeno.imageselectorlib.ImageSelector;

class PhotoActionHandler implements ComplaintFragment.PhotoListener {
    final ComplaintFragment fragment;

    PhotoActionHandler(ComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeletePhoto(int index, String path) {
        if (fragment.photoPaths != null) {
            fragment.photoPaths.remove(index);
        }
        if (fragment.photoBitmaps != null) {
            fragment.photoBitmaps.remove(index);
        }
        fragment.renderPhotos();
    }

    @Override
    public void onAddPhoto() {
        // Views are cleared before bitmaps are recycled, so nothing draws a recycled bitmap.
        fragment.photoLayout.removeAllViews();
        fragment.recyclePhotos();
        Intent intent = new Intent(fragment.getActivity(),
                ImageSelector.class);
        intent.putStringArrayListExtra("list", fragment.photoPaths);
        intent.putExtra("TAG_MaxPhotoCount", ComplaintFragment.MAX_PHOTO_COUNT);
        fragment.startActivityForResult(intent, ComplaintFragment.REQUEST_CODE_PICK);
    }

}
