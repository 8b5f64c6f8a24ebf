/*
 * Delete button of one photo tile; it holds the path rather than the position and looks up the
 * index at click time, so the lookup always reflects the current list.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;

class PhotoDeleteClickListener implements View.OnClickListener {
    final ComplaintFragment fragment;
    final String photoPath;

    PhotoDeleteClickListener(ComplaintFragment complaintFragment, String path) {
        fragment = complaintFragment;
        photoPath = path;
    }

    @Override
    public void onClick(View v) {
        if (fragment.photoListener != null) {
            fragment.photoListener.onDeletePhoto(
                    fragment.photoPaths.indexOf(photoPath), photoPath);
        }
    }

}
