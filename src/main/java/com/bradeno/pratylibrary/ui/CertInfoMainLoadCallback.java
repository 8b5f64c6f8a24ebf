/*
 * Applies the cert info load result to the main activity and switches between the content scroll
 * view and the empty view.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class CertInfoMainLoadCallback implements ErrorCallback {

    final CertInfoMainActivity activity;

    CertInfoMainLoadCallback(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        activity.viewHelper.dismiss();
        // Listeners are wired only on a successful load, so a failed load leaves them unwired
        // until a later load succeeds.
        activity.initListener();
        PartyCertInfoResponse listResponse = (PartyCertInfoResponse) response;
        activity.certInfo = listResponse.getData();
        activity.showCertState(listResponse.getData());
        activity.contentScroll.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int errCode, String message) {
        activity.viewHelper.dismiss();
        activity.showToast(message);
        activity.contentScroll.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
        // The first flag is true only when errCode is 1000. The retry listener holds this callback
        // and uses it to reach the activity.
        activity.emptyView.setNetworkState(errCode == 1000, new RetryClickListener(this));
    }
}
