/*
 * Completes loadPartyInfo by hiding loading id 5, which that method showed. On success it unwraps
 * the PartyInfoResponse data for onDetailLoaded, and on failure it passes httpStatus and msg to
 * onDetailFailed. It requires the presenter to hold a PartyDetailView.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;

/**
 * 货主信息查询回调类
 */
class PartyDetailCallback implements HttpClient2.ResultCallback {
    final PartyPresenter2 presenter;

    PartyDetailCallback(PartyPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.partyView.hideLoading(5);
        if (success) {
            presenter.partyView.onDetailLoaded(((PartyInfoResponse) response).getData());
        } else {
            // 传递code以便View层处理
            presenter.partyView.onDetailFailed(httpStatus, msg);
        }
    }
}
