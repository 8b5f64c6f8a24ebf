/*
 * Completes queryPartyImageDetail, which showed loading id 50, by hiding that id. It then passes
 * the whole PartyImageResponse to onImageReplaced on success, or only msg to onImageReplaceError
 * on failure, so httpStatus is not forwarded.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;

/**
 * 货主图像更新回调类
 */
class PartyImageUpdateCallback implements HttpClient2.ResultCallback {
    final QueryService presenter;

    PartyImageUpdateCallback(QueryService presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.partyImageView.hideLoading(50);
        if (success) {
            presenter.partyImageView.onImageReplaced((PartyImageResponse) response);
        } else {
            presenter.partyImageView.onImageReplaceError(msg);
        }
    }
}
