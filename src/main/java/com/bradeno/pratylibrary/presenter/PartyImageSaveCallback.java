/*
 * Completes queryPartyImageSummary, which showed loading id 51, by hiding that id. It then passes
 * the whole PartyImageResponse to onImageUploaded on success, or only msg to onImageUploadError on
 * failure, so httpStatus is not forwarded.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;

/**
 * 货主图像回调类
 */
class PartyImageSaveCallback implements HttpClient2.ResultCallback {
    final QueryService presenter;

    PartyImageSaveCallback(QueryService presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.partyImageView.hideLoading(51);
        if (success) {
            presenter.partyImageView.onImageUploaded((PartyImageResponse) response);
        } else {
            presenter.partyImageView.onImageUploadError(msg);
        }
    }
}
