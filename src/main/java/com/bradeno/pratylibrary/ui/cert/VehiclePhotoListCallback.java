/*
 * Passes a loaded image list to the fragment's showImages and skips a response whose data is null.
 * A failed request is ignored, so the fragment's images stay as they were.
 */
package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyImageListResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class VehiclePhotoListCallback implements ErrorCallback {

    final CertInfoFragment fragment;

    VehiclePhotoListCallback(CertInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResponse response) {
        PartyImageListResponse image = (PartyImageListResponse) response;
        if (image.getData() != null) {
            fragment.showImages(image.getData());
        }
    }

    @Override
    public void onFailure(int errCode, String message) {
    }

}
