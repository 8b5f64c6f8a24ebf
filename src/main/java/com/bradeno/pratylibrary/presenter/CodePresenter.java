/*
 * Runs three operator account requests through an OperatorService and reports each result to one
 * of two views. Each method shows a loading indicator under a numeric id and starts the request.
 * The matching callback later hides that same id and reports to the view: 1 for sendCode, 6 for
 * verifyCode and 16 for resetCode.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.iview.AddressPickView;
import com.bradeno.pratylibrary.iview.ProfileView;
import com.bradeno.pratylibrary.party.OperatorService;

public class CodePresenter {
    private Context context;
    private OperatorService smsRepository;
    /**
     * Set only by the constructors that take an AddressPickView, and resetCode requires it.
     */
    AddressPickView resetView;
    /**
     * Set only by the constructors that take a ProfileView, and both sendCode and verifyCode
     * require it.
     */
    ProfileView codeView;

    public CodePresenter(Context context,AddressPickView view) {
        this.context = context;
        this.resetView = view;
        smsRepository = new OperatorService();
    }

    public CodePresenter(Context context,ProfileView view) {
        this.context = context;
        this.codeView = view;
        smsRepository = new OperatorService();
    }

    public CodePresenter(Context context,AddressPickView view,ProfileView v) {
        this.context = context;
        this.resetView = view;
        this.codeView = v;
        smsRepository = new OperatorService();
    }


    public void sendCode(String phone, String code, int type){
        codeView.showLoading(1);

        smsRepository.changePassword(context, phone, code, type, new SendCodeCallback(this));
    }

    public void verifyCode(String account, int type, String loginPassword, String income){
        codeView.showLoading(6);

        smsRepository.resetOperatorPassword(context, account, type, loginPassword, income, new VerifyCodeCallback2(this));

    }

    public void resetCode(String code){
        resetView.showLoading(16);

        smsRepository.validateLoginPassword(context, code, new ResetCodeCallback(this));
    }
}
