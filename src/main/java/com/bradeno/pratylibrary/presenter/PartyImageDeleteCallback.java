/*
 * Completes queryPartyImageList, which showed loading id 48, by hiding that id. It then passes the
 * whole PartyImageResponse to onImageSorted on success, or only msg to onImageSortError on
 * failure, so httpStatus is not forwarded.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;

/**
 * 货主图像回调类
 */
class PartyImageDeleteCallback implements HttpClient2.ResultCallback {
    final QueryService presenter;

    PartyImageDeleteCallback(QueryService presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.partyImageView.hideLoading(48);
        if (success) {
            presenter.partyImageView.onImageSorted((PartyImageResponse) response);
        } else {
            presenter.partyImageView.onImageSortError(msg);
        }
    }
}
