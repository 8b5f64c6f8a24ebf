/*
 * Reads a mobile number from a result and reports to the PartyCountPresenter's view, after hiding
 * loading tag 5.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class MobileCheckCallback implements HttpClient2.ResultCallback {
    final PartyCountPresenter owner;

    MobileCheckCallback(PartyCountPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response){
        this.owner.view.hideLoading(5);
        String mobile = "";
        // The expected response type depends on the stored operator: null or "admin" expect a
        // PartyInfoResponse, and any other operator a DataStringResponse. The request must have
        // been sent with the matching entity, or the cast fails.
        if (PartyPrefs.getOperator() == null || "admin".equals(PartyPrefs.getOperator())) {
            PartyInfoResponse data = (PartyInfoResponse) response;
            if (data.getData() != null) {
                mobile = data.getData().getMobilenumber();
            }
        } else {
            mobile = ((DataStringResponse) response).getData();
        }
        // success is not consulted. Only whether mobile passes AppUtil.iFphoneNmber decides
        // between onPartyCountError(mobile) and onPartyCount(httpStatus, 3, msg).
        if (AppUtil.iFphoneNmber(mobile)) {
            this.owner.view.onPartyCountError(mobile);
        } else {
            this.owner.view.onPartyCount(httpStatus, 3, msg);
        }
    }
}
