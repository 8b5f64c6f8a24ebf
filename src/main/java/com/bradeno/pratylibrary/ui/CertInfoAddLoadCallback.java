/*
 * Handles the cert info load for the add activity. Either outcome hides the loading view, stores a
 * cert info on the activity and then shows the fragment. On failure the message is toasted and the
 * copy saved in PartyPrefs is used instead, so the fragment still opens.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class CertInfoAddLoadCallback implements ErrorCallback {

    final CertInfoAddActivity activity;

    CertInfoAddLoadCallback(CertInfoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        activity.viewHelper.dismiss();
        PartyCertInfoResponse listResponse = (PartyCertInfoResponse) response;
        activity.certInfo = listResponse.getData();
        activity.showFragment();
    }

    @Override
    public void onFailure(int errCode, String message) {
        activity.viewHelper.dismiss();
        activity.showToast(message);
        activity.certInfo = PartyPrefs.getPartyCertInfo();
        activity.showFragment();
    }
}
