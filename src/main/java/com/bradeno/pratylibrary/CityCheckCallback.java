package com.bradeno.pratylibrary;

import android.content.Context;
import android.text.TextUtils;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.utils.PartyUtils;

/**
 * checkCityInfo 的回调：经营地为空时弹出设置提示
 */
class CityCheckCallback implements ErrorCallback {
    final Context context;

    CityCheckCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(BaseResponse response) {
        if (TextUtils.isEmpty(((DataStringResponse) response).getData())) {
            PartyUtils.showSetAddressDialog(context);
        }
    }

    @Override
    public void onFailure(int errorType, String errorMsg) {
    }
}
