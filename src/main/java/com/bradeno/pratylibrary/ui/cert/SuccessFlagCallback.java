/*
 * On success it sets the fragment's avatarPending flag before opening the image selector with
 * request code 17665, so the flag is already set when that pick returns. On failure it shows the
 * error message as a toast.
 */
package com.bradeno.pratylibrary.ui.cert;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.utils.PartyUtils;

class SuccessFlagCallback implements ErrorCallback {
    final CertInfoAddFragment2 fragment;

    SuccessFlagCallback(CertInfoAddFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        this.fragment.showToast(errorMsg);
    }

    @Override
    public void onResponse(BaseResponse response) {
        this.fragment.avatarPending = true;
        PartyUtils.startImageSelectorForResult(this.fragment.getActivity(), 17665);
    }
}
