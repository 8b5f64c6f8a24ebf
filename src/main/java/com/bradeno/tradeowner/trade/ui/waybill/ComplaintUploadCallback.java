/*
 * Ends the photo step's wait by dismissing the fragment's loading dialog on either data or error,
 * and ignores the data, code and message it receives.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class ComplaintUploadCallback extends LifecycleHandler {
    final ComplaintFragment fragment;

    ComplaintUploadCallback(ComplaintFragment complaintFragment, Object lifecycle) {
        super(lifecycle);
        fragment = complaintFragment;
    }

    @Override
    public void onData(Object data) {
        fragment.hideLoading();
    }

    @Override
    public void onError(int errCode, String errInfo) {
        fragment.hideLoading();
    }

}
