/*
 * Background job queued from onActivityResult that decodes the fragment's current photoPaths into
 * thumbnails.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

class RefreshPhotosTask implements Runnable {
    final ComplaintFragment fragment;

    RefreshPhotosTask(ComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadPhotoBitmaps(fragment.photoPaths);
    }

}
