/*
 * Handles the cert info load for the owner screen. On success it wires the listeners, stores and
 * draws the returned data, and shows the content. On failure it toasts the error and shows the
 * empty view with a retry action.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class CertOwnerLoadCallback implements ErrorCallback{
    final CertOwnerMainActivity activity;
    CertOwnerLoadCallback(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onResponse(BaseResponse response) {
            activity.loadingDialog.dismiss();
            // 初始化listener
            activity.initListener();
            // The cast requires the request to yield a PartyCertInfoResponse; any other type
            // throws ClassCastException.
            PartyCertInfoResponse infoResp = (PartyCertInfoResponse) response;
            // 绘制个人信息
            activity.certInfo = infoResp.getData();
            activity.showCertInfo(infoResp.getData());
            activity.contentScrollView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(int errorCode, String errMsg) {
            activity.loadingDialog.dismiss();
            activity.showToast(errMsg);
            activity.contentScrollView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            // The flag is true only for error code 1000; the retry listener fetches again through
            // this callback's activity.
            activity.emptyView.setNetworkState(errorCode == 1000,
                    new CertOwnerRetryClickListener(this));
        }
    }
