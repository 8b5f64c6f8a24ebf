/*
 * Handles registration requests through a PartyRegisterApi, and an identity-code check through a
 * new PartyService. register and registerWithRole both show loading id 21 on the stored
 * RegisterView, and queryRegister shows 56. Their callbacks hide the same id and report back.
 * submitVerification instead uses id 9 on a CountView passed in with each call.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.iview.CountView;
import com.bradeno.pratylibrary.iview.RegisterView;
import com.bradeno.pratylibrary.party.PartyRegisterApi;
import com.bradeno.pratylibrary.party.PartyService;

/**
 * 注册服务
 */
public class RegisterService {

    private Context context;
    private PartyRegisterApi repository;
    RegisterView registerView;
    public RegisterService(Context context,RegisterView view) {
        this.context = context;
        this.registerView = view;
        repository = new PartyRegisterApi();
    }

    /**
     * Leaves registerView and repository unset. Only submitVerification works on such an instance,
     * because it builds its own PartyService and reports to the view passed in.
     */
    public RegisterService(Context context) {
        this.context = context;
    }


    public void submitVerification(String keyword, String operator, String password, CountView view){
        view.showLoading(9);

        new PartyService().validateIdentifyCode(context, keyword, operator, password, new VerificationCallback(this, view));
    }

    public void register(String phone, String password, String invitationCode, int platformId, String partyName, String idNo, String mobilenumber){
        registerView.showLoading(21);

        repository.registerUser(context, phone, password, invitationCode, platformId, partyName, idNo, mobilenumber, new RegisterCallback2(this));
    }

    public void registerWithRole(String phone, String password, String invitationCode, int platformId, String partyName, String idNo, String mobilenumber, String memo) {
        registerView.showLoading(21);

        String roleLabel = AppConfig.roleLabel;
        // memo 为 "10" 时使用“供应商”标签
        String memoVal = "10".equals(memo)?"供应商":AppConfig.roleLabel;

        // Both memo and the derived label go to the repository. For example, memo "10" sends the
        // fixed supplier label, while any other memo, including null, sends AppConfig.roleLabel.
        repository.registerUserWithRole(context, phone, password, invitationCode, platformId, partyName, idNo, mobilenumber, memo, memoVal, new RegisterWithRoleCallback(this));
    }

    public void queryRegister(String invitationCode){
        registerView.showLoading(56);

        repository.checkInvitationCodeExists(context, invitationCode, new QueryRegisterCallback(this));

    }
}
