/*
 * Stores the list from a PartyImageListResponse in the fragment's imageEntities and then calls
 * loadImages, so the list is in place before display. Failures are ignored and leave imageEntities
 * unchanged.
 */
package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyImageListResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class PartyImageListCallback implements ErrorCallback {
    final CertInfoAddFragment2 fragment;

    PartyImageListCallback(CertInfoAddFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResponse response) {
        PartyImageListResponse imageListResponse = (PartyImageListResponse) response;
        this.fragment.imageEntities = imageListResponse.getData();
        this.fragment.loadImages();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
    }
}
