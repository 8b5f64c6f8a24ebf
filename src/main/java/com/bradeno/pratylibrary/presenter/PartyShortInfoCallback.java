/*
 * Completes loadPartyShortInfo by hiding loading id 7. On success it unwraps the
 * PartyShortInfoResponse data for onShortDetailLoaded. The search keywords are kept in the field
 * named phone, and on failure they go to onDetailError together with httpStatus and msg.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.PartyShortInfoResponse;

/**
 * 简短信息查询回调类
 */
class PartyShortInfoCallback implements HttpClient2.ResultCallback {
    final PartyPresenter2 presenter;
    final String phone;

    PartyShortInfoCallback(PartyPresenter2 presenter, String keywords) {
        this.presenter = presenter;
        this.phone = keywords;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.partyView.hideLoading(7);
        if (success) {
            presenter.partyView.onShortDetailLoaded(((PartyShortInfoResponse) response).getData());
        } else {
            // 传递code以便View层处理
            presenter.partyView.onDetailError(httpStatus, msg, phone);
        }
    }
}
