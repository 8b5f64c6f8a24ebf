/*
 * Process-wide entry point for three CityApi calls. Each call wraps the caller's ErrorCallback in
 * a small ResultCallback that forwards success or failure.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.party.CityApi;

public class LoginService {

    /**
     * Taken from CityApi's shared instance when the singleton is built.
     */
    private CityApi api = CityApi.getInstance();

    private LoginService() {
    }

    public static LoginService getInstance() {
        return Holder.instance;
    }

    public void requestCode(Context context, String phone,final ErrorCallback callback){
        api.getCityByPartyId(context, phone, new CodeCallback(this, callback));
    }

    public void requestCodeFor(Context context, String partyId, String phone, final ErrorCallback callback){
        api.updateOfficeAddress(context, partyId, phone, new PhoneCallback(this, callback));
    }

    public void requestAuth(Context context, String partyId, String cityId, String cityName, String officeAddress, ErrorCallback callback){
        api.updateCityAndOfficeAddress(context,partyId,cityId,cityName,officeAddress, new ValidateCallback(this, callback));
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that happen only once.
     */
    private static class Holder {
        private static LoginService instance = new LoginService();
    }
}
