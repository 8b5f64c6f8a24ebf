/*
 * Handles the reply to UserInfoPresenter.loadAddressPermission. It reads the response data as a
 * JSON object and tells the AddressView whether every certification key for the current user type
 * reads 已认证. It also passes a status map and a message map keyed the same way. On failure only the
 * message reaches the view.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2.ResultCallback;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.iview.AddressView;
import com.bradeno.pratylibrary.utils.PartyUtils;

import java.util.HashMap;

import org.json.JSONObject;

class AddressCallback implements ResultCallback {

    final AddressView view;
    final UserInfoPresenter owner;

    AddressCallback(UserInfoPresenter owner, AddressView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        // This runs before the success check, so loading id 23, which loadAddressPermission opens,
        // is closed on both outcomes.
        view.hideLoading(23);
        if (success) {
            DataStringResponse stringResponse = (DataStringResponse) response;

            HashMap<String, String> statusMap = new HashMap<>();
            HashMap<String, String> messageMap = new HashMap<>();

            // Enterprise users check enterpriseCertKeys and others check personalCertKeys. Each entry is read as a
            // key of the returned JSON.
            String[] certKeys;
            if (PartyUtils.isEnterpriseUser()) {
                certKeys = AppConfig.enterpriseCertKeys;
            } else {
                certKeys = AppConfig.personalCertKeys;
            }

            // This starts true and can only turn false, so an empty key array reports all
            // certified. Any value other than that exact literal clears it.
            boolean isAllCertified = true;
            JSONObject jsonObject = JsonUtil.convertJsonObj(stringResponse.getData());
            for (String type : certKeys) {
                String rz = JsonUtil.getStr(jsonObject, type);
                if (!"已认证".equals(rz)) {
                    isAllCertified = false;
                }
                statusMap.put(type, rz);
                // The message key is the status key with every "rz" replaced by "thyy": "abcrz"
                // reads "abcthyy".
                String message = JsonUtil.getStr(jsonObject, type.replace("rz", "thyy"));
                messageMap.put(type, message);
            }

            view.onAddressLoaded(isAllCertified, statusMap, messageMap);
        } else {
            view.onAddressError(msg);
        }
    }
}
