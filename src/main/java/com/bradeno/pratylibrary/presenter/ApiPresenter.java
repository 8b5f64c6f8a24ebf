/*
 * Starts mobile-number and identify-code requests for an auth screen. Each method first calls
 * showError on the target view with a fixed number. It then hands a request to PartyService or
 * PartyMobileApi, along with a callback object that carries this presenter and the inputs it
 * needs. Results arrive later through those callbacks, not through return values.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.iview.AuthView;
import com.bradeno.pratylibrary.iview.CountView;
import com.bradeno.pratylibrary.iview.PartyView;
import com.bradeno.pratylibrary.party.PartyMobileApi;
import com.bradeno.pratylibrary.party.PartyService;
import com.bradeno.pratylibrary.utils.PartyUtils;

public class ApiPresenter {

    Context context;
    AuthView view;
    PartyService repository;

    public ApiPresenter(Context context, AuthView authView) {
        this.context = context;
        this.view = authView;
        // Each presenter creates its own PartyService instance.
        this.repository = new PartyService();
    }

    public void requestCode(String partyId, String mobile, String identifyCode) {
        view.showError(8);
        repository.bindMobile(context, partyId, mobile, identifyCode, new ItemCallback(this, mobile));
    }

    public void queryPartyCert(String mobile, String type, final PartyView apiView) {
        // queryPartyCert reports to the PartyView passed in, not to the AuthView field, so one
        // presenter can drive more than one view.
        apiView.showError(2);
        PartyMobileApi mobileApi = new PartyMobileApi();
        mobileApi.checkMobileNumber(context, mobile, new PartyLoadCallback(this, apiView, mobile, type));
    }

    public void submitWithCheck(String mobile, String identifyCode, String type, String level) {
        view.showError(17);
        // Admin users skip identify-code validation and bind the operator mobile directly.
        // Everyone else has the code validated first, and that callback is given the mobile, the
        // code and the level.
        if (!PartyUtils.isAdminUser()) {
            repository.validateIdentifyCode(context, mobile, identifyCode, type, new SubmitWithCheckCallback(this, mobile, identifyCode, level));
        } else {
            repository.bindOperatorMobile(context, mobile, identifyCode, level, type, new RequestCodeCallback(this, mobile));
        }
    }

    public void queryProductRoles(String mobile, String identifyCode, String type, final CountView countView) {
        countView.showError(9);
        repository.validateIdentifyCode(context, mobile, identifyCode, type, new IdentifyCountCallback(this, countView));
    }

    /**
     * 激活手机号，不等待结果
     */
    public void activateMobileNumber(String partyId, String mobile, String code) {
        repository.activeMobileNumber(context, partyId, mobile, code, null);
    }


}
