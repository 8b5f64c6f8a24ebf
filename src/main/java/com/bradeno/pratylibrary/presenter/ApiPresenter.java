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
        this.repository = new PartyService();
    }

    public void requestCode(String str, String str2, String str3) {
        view.showError(8);
        repository.bindMobile(context, str, str2, str3, new ItemCallback(this, str2));
    }

    public void queryPartyCert(String str, String str2, final PartyView apiView) {
        apiView.showError(2);
        PartyMobileApi mobileApi = new PartyMobileApi();
        mobileApi.checkMobileNumber(context, str, new PartyLoadCallback(this, apiView, str, str2));
    }

    public void submitWithCheck(String str, String mobile, String code, String name) {
        view.showError(17);
        if (!PartyUtils.isAdminUser()) {
            repository.validateIdentifyCode(context, str, mobile, code, new SubmitWithCheckCallback(this, str, mobile, name));
        } else {
            repository.bindOperatorMobile(context, str, mobile, name, code, new RequestCodeCallback(this, str));
        }
    }

    public void queryProductRoles(String str, String mobile, String code, final CountView countView) {
        countView.showError(9);
        repository.validateIdentifyCode(context, str, mobile, code, new IdentifyCountCallback(this, countView));
    }

    /**
     * 激活手机号，不等待结果
     */
    public void activateMobileNumber(String partyId, String mobile, String code) {
        repository.activeMobileNumber(context, partyId, mobile, code, null);
    }


}
