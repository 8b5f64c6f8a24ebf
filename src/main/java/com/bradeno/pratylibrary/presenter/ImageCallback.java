/*
 * Completes UserInfoPresenter.loadRealNameImage by first closing loading id 22. On success it
 * casts the response to PartyImageResponse and passes its data to the image view. On failure it
 * passes only the message.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;

class ImageCallback implements ResultCallback {

    final UserInfoPresenter presenter;

    ImageCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.imageView.hideLoading(22);
        if (success) {
            // The cast relies on the request layer delivering a PartyImageResponse for this call.
            PartyImageResponse imageResponse = (PartyImageResponse) response;

            presenter.imageView.onImageLoaded(imageResponse.getData());
        } else {
            presenter.imageView.onImageError(msg);
        }
    }
}
