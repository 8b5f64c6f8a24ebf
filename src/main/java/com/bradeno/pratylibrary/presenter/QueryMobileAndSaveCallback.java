/*
 * Completes PartyEditPresenter.queryMobileAndSave. It reads the party's phone from the reply,
 * whose type depends on the stored operator. For admin or unset operators it also saves the phone
 * to PartyPrefs under the party id. A valid number goes to onEditSaved and onEditFinished.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class QueryMobileAndSaveCallback implements ResultCallback {

    final String smsType;
    final PartyEditPresenter presenter;

    QueryMobileAndSaveCallback(PartyEditPresenter presenter, String smsType) {
        this.presenter = presenter;
        this.smsType = smsType;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // Which branch runs below depends on the phone that is found, not on the success flag.
        presenter.view.hideLoading(5);
        String phone = "";
        // With no operator or the admin operator, the reply is read as a PartyInfoResponse
        // carrying a party record. Any other operator gets a DataStringResponse whose data is the
        // phone itself.
        if (PartyPrefs.getOperator() == null || "admin".equals(PartyPrefs.getOperator())) {
            PartyInfoResponse icnResponse = (PartyInfoResponse) response;
            if (icnResponse.getData() != null) {
                phone = icnResponse.getData().getMobilenumber();
                PartyPrefs.setPhone(icnResponse.getData().getPartyid(), ((PartyInfoResponse) response).getData().getMobilenumber());
            }
        } else {
            DataStringResponse icnResponse = (DataStringResponse) response;
            phone = icnResponse.getData();
        }
        // If no number was read, or the number fails AppUtil.iFphoneNmber, the view gets
        // onEditCount with httpStatus, the fixed 3 and the message.
        if (AppUtil.iFphoneNmber(phone)) {
            presenter.view.onEditSaved(phone, smsType);
            presenter.view.onEditFinished(phone);
        } else {
            presenter.view.onEditCount(httpStatus, 3, msg);
        }
    }
}
