/*
 * Completes PartyEditPresenter.queryMobile. It reads the party's phone from a reply whose type
 * depends on the stored operator. If the number is valid, it starts an SMS through the presenter
 * and reports the phone.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class QueryMobileCallback implements ResultCallback {

    final String smsType;
    final PartyEditPresenter presenter;

    QueryMobileCallback(PartyEditPresenter presenter, String smsType) {
        this.presenter = presenter;
        this.smsType = smsType;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        presenter.view.hideLoading(5);
        String phone = "";
        // No operator or the admin operator means a PartyInfoResponse with a party record;
        // otherwise the data string is the phone.
        if (PartyPrefs.getOperator() == null || "admin".equals(PartyPrefs.getOperator())) {
            PartyInfoResponse icnResponse = (PartyInfoResponse) response;
            if (icnResponse.getData() != null) {
                phone = icnResponse.getData().getMobilenumber();
            }
        } else {
            DataStringResponse icnResponse = (DataStringResponse) response;
            phone = icnResponse.getData();
        }
        // A valid phone triggers sendShortMessage, which opens loading id 4, before
        // onEditFinished. An invalid or missing one reports httpStatus, the fixed 3 and the
        // message.
        if (AppUtil.iFphoneNmber(phone)) {
            presenter.sendShortMessage(phone, smsType);
            presenter.view.onEditFinished(phone);
        } else {
            presenter.view.onEditCount(httpStatus, 3, msg);
        }
    }
}
