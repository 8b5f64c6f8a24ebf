/*
 * Completes queryPartyImage, which showed loading id 49, by hiding that id. It then passes the
 * whole PartyImageResponse to onImageDeleted on success, or only msg to onImageDeleteError on
 * failure, so httpStatus is not forwarded.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;

/**
 * 货主图像回调类
 */
class PartyImageLoadCallback implements HttpClient2.ResultCallback {
    final QueryService presenter;

    PartyImageLoadCallback(QueryService presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.partyImageView.hideLoading(49);
        if (success) {
            presenter.partyImageView.onImageDeleted((PartyImageResponse) response);
        } else {
            presenter.partyImageView.onImageDeleteError(msg);
        }
    }
}
