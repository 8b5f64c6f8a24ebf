/*
 * Fills the owner screen's business city row and office address row from a city lookup reply. A
 * reply with both province and city shows them as a fixed, read-only value. Otherwise, and also on
 * one specific error text, the row is cleared, made editable and wired to open the address picker.
 * The office address from the reply is stored on the activity, where the address click listener
 * reads it as the prefill.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

import org.json.JSONObject;

class CertOwnerCityCallback implements ErrorCallback{
    final CertOwnerMainActivity activity;
    CertOwnerCityCallback(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onResponse(BaseResponse response) {
            // The cast requires the request to yield a DataStringResponse; any other response type
            // throws ClassCastException here.
            DataStringResponse cityResp = (DataStringResponse) response;

            JSONObject json = JsonUtil.convertJsonObj(cityResp.getData());
            String city = JsonUtil.getStr(json, "city");
            String province = JsonUtil.getStr(json, "province");
            activity.officeAddress = JsonUtil.getStr(json, "officeaddress");
            StringBuilder builder = new StringBuilder("");
            // Both parts are needed: province "A" with city "B" shows "A-B"; if either one is
            // empty, the row is reset to picker mode.
            if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                builder.append(province + "-" + city);
                // Removing the listener stops taps on the row from opening the picker once the
                // city is set.
                activity.infoRow.setOnClickListener(null);
                activity.infoRow.setType(1);
                activity.infoRow.setValue(builder.toString());
                activity.infoRow.setEditable(false);
            } else {
                activity.infoRow.setValue("");
                activity.infoRow.setEditable(true);
                activity.infoRow.setType(2);
                activity.infoRow.setOnClickListener(new CertOwnerCityEditClickListener(this));
            }
            if (!TextUtils.isEmpty(activity.officeAddress)) {
                activity.officeAddressRow.setValue(activity.officeAddress);
            } else {
                activity.officeAddressRow.setValue("");
            }
        }

        @Override
        public void onFailure(int errorCode, String errMsg) {
            // Only this exact error text switches the row to picker mode; any other failure leaves
            // the row as it was.
            if("经营城市不存在".equals(errMsg)){
                activity.infoRow.setValue("");
                activity.infoRow.setEditable(true);
                activity.infoRow.setType(2);
                activity.infoRow.setOnClickListener(new CertOwnerCityRetryClickListener(this));
            }

        }
    }
