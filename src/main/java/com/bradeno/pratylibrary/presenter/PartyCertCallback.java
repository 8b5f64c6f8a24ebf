/*
 * Handles party certificate replies for two callers. LoginManager.fetchPartyCertInfo only needs
 * the data saved, while UserInfoPresenter also has its contact view told of the result. Each
 * constructor sets exactly one of owner and presenter, leaving the other null.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class PartyCertCallback implements HttpClient2.ResultCallback {

    final LoginManager owner;
    final UserInfoPresenter presenter;

    PartyCertCallback(LoginManager loginManager) {
        this.owner = loginManager;
        this.presenter = null;
    }

    PartyCertCallback(UserInfoPresenter presenter) {
        this.owner = null;
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int task, int resultCode, String message, BaseResponse baseResponse) {
        // UserInfoPresenter.loadCertInfo: the view gets the response (or the error) before anything is saved.
        if (presenter != null) {
            presenter.contactView.hideLoading(34);
            if (success) {
                presenter.contactView.onContactResponse(baseResponse);
            } else {
                presenter.contactView.onContactError(message);
            }
        }

        // Saving runs for either caller, but only for a PartyCertInfoResponse with non-null data;
        // any other response type, or null data, writes nothing.
        if (success && baseResponse instanceof PartyCertInfoResponse) {
            PartyCertInfoResponse resp = (PartyCertInfoResponse) baseResponse;
            if (resp.getData() != null) {
                PartyCertInfoEntity data = resp.getData();
                PartyPrefs.savePartyCertInfo(data);

                // The path URL is saved only when getZstxrz matches the status literal; otherwise
                // the previously saved path stays.
                if ("已认证".equals(data.getZstxrz())) {
                    PartyPrefs.setZstxPath(data.getUrl());
                }
            }
        }
    }
}
