/*
 * Forwards a click on the photo grid's add tile to the fragment's photoListener, and does nothing
 * when that listener is null.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
    final ComplaintFragment fragment;

    AddPhotoClickListener(ComplaintFragment complaintFragment) {
        fragment = complaintFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.photoListener != null) {
            fragment.photoListener.onAddPhoto();
        }
    }

}
