/*
 * Receives the image list requested by fetchCertImages, stores it in the fragment's images field,
 * and calls showCertImages to pick out the front and back photo URLs. A failure is ignored, and
 * the photo views stay as they were.
 */
package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyImageListResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class ImageListCallback implements ErrorCallback {
    final CertInfoAddFragment fragment;

    ImageListCallback(CertInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResponse response) {
        PartyImageListResponse imageListResponse = (PartyImageListResponse) response;
        fragment.images = imageListResponse.getData();
        fragment.showCertImages();
    }

    @Override
    public void onFailure(int code, String error) {
        
    }
}
