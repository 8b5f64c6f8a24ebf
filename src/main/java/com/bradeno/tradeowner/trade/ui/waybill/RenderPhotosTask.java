/*
 * Posted to the UI thread once decoding finishes, so the photo grid is rebuilt there.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

class RenderPhotosTask implements Runnable {
    final ComplaintFragment fragment;

    RenderPhotosTask(ComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.renderPhotos();
    }

}
