/*
 * Handles the re-upload check started by openAvatarUpload. Success sets avatarUploaded, so
 * uploadImages later sends the avatar through uploadAvatar, and then opens the image selector with
 * code 17665. Failure toasts the error.
 */
package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.utils.PartyUtils;

class AvatarUploadCallback implements ErrorCallback {
    final CertInfoAddFragment fragment;

    AvatarUploadCallback(CertInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResponse response) {
        fragment.avatarUploaded = true;
        PartyUtils.startImageSelectorForResult(fragment.getActivity(), 17665);
    }

    @Override
    public void onFailure(int code, String error) {
        fragment.showToast(error);
    }
}
