package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;
import com.bradeno.pratylibrary.iview.PartyInfoCallback;
import com.bradeno.pratylibrary.utils.PartyPrefs;

/**
 * 货主信息查询转发回调
 */
class PartyInfoForwardCallback implements HttpClient2.ResultCallback {
    final PartyPresenter2 presenter;
    final String idCard;
    final PartyInfoCallback listener;

    PartyInfoForwardCallback(PartyPresenter2 presenter, String idCard, PartyInfoCallback listener) {
        this.presenter = presenter;
        this.idCard = idCard;
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        if (success) {
            PartyInfoResponse infoResponse = (PartyInfoResponse) response;
            // When data is present, the mobile number is saved under idCard before the listener runs, so a listener
            // reading PartyPrefs already sees it. Failure forwards only msg, and httpStatus is dropped.
            if (infoResponse.getData() != null) {
                PartyPrefs.setPhone(idCard, infoResponse.getData().getMobilenumber());
            }
            listener.onPartyInfo(infoResponse);
        } else {
            listener.onPartyInfoError(msg);
        }
    }
}
