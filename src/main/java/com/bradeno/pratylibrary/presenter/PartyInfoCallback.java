/*
 * Handles the reply to CertApi.loadPartyInfo. On success with data, it saves the cert record
 * through CertApi.saveCertInfo and then passes the response on. If the record's zstxrz field reads
 * 已认证, it also stores the record's url through PartyPrefs before passing the response on.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class PartyInfoCallback implements ResultCallback {

    final CertApi owner;
    final ErrorCallback callback;

    PartyInfoCallback(CertApi owner, ErrorCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        if (success) {
            // A null response or null data skips all saving but still reaches onResponse.
            if (response != null && ((PartyCertInfoResponse) response).getData() != null) {
                PartyCertInfoEntity info = ((PartyCertInfoResponse) response).getData();
                owner.saveCertInfo(info);
                if ("已认证".equals(info.getZstxrz())) {
                    PartyPrefs.setZstxPath(info.getUrl());
                }
            }
            // Saving runs before this call, so the caller's onResponse already sees the updated
            // preferences.
            callback.onResponse(response);
        } else {
            callback.onFailure(httpStatus, msg);
        }
    }
}
