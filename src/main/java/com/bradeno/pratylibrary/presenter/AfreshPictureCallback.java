/*
 * Relays the result of UserInfoPresenter.validateAfreshPicture to the presenter's PartyImageView
 * after closing loading id 54. Success hands over the raw response, and failure passes only the
 * message, through onImageSaved.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;

class AfreshPictureCallback implements ResultCallback {

    final UserInfoPresenter presenter;

    AfreshPictureCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.imageView.hideLoading(54);
        if (success) {

            presenter.imageView.onImageResponse(response);
        } else {
            presenter.imageView.onImageSaved(msg);
        }
    }
}
