package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class PartyCertCallback implements ResultCallback {

    final UserInfoPresenter presenter;

    PartyCertCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int code, int errorCode, String errorMessage, BaseResponse response) {
        presenter.contactView.hideLoading(34);
        if (success) {
            // The view gets the response before anything is saved. Saving needs both a non-null
            // response and non-null data.
            presenter.contactView.onContactResponse(response);
            if (response != null && ((PartyCertInfoResponse) response).getData() != null) {
                PartyCertInfoEntity info = ((PartyCertInfoResponse) response).getData();
                PartyPrefs.savePartyCertInfo(info);
                // The path is stored only when the status equals this exact string. Other values
                // leave any earlier path in place.
                if ("已认证".equals(info.getZstxrz())) {
                    PartyPrefs.setZstxPath(info.getUrl());
                }
            }
        } else {
            presenter.contactView.onContactError(errorMessage);
        }
    }
}
