/*
 * Starts the phone and SMS requests for a PartyEditView. Each method first calls showError with an
 * id, then sends one PartyMobileApi request whose callback closes that same id.
 * VerifyMobileCallback and QueryMobileCallback call sendShortMessage on success, so one user
 * action can produce two requests.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.iview.PartyEditView;
import com.bradeno.pratylibrary.party.PartyMobileApi;

public class PartyEditPresenter {

    private PartyMobileApi api;

    private Context context;
    PartyEditView view;

    public PartyEditPresenter(Context context, PartyEditView view) {
        this.context = context;
        this.view = view;
        api = new PartyMobileApi();
    }

    /**
     * The callback receives the arguments as (smsType, phone), which is its own parameter order,
     * not this method's.
     */
    public void checkMobile(final String phone, String smsType) {
        view.showError(2);

        api.checkMobileNumber(context, phone, new CheckMobileCallback(this, smsType, phone));
    }

    public void sendShortMessage(final String phone, String smsType) {
        view.showError(4);

        api.sendShortMessage(context, phone, smsType, new SendShortMessageCallback(this, smsType));
    }

    public void sendVoiceCode(final String phone, String smsType) {
        view.showError(3);

        api.sendVoiceCode(context, phone, smsType, new SendVoiceCodeCallback(this, smsType));
    }

    /**
     * Sends the same request as checkMobile; only the callback differs, and it sends an SMS when
     * the check passes.
     */
    public void verifyMobile(final String phone, String smsType) {
        view.showError(2);

        api.checkMobileNumber(context, phone, new VerifyMobileCallback(this, phone, smsType));
    }

    /**
     * Sends the same check again; VerifyPhoneCallback reports the phone to onEditSaved instead of
     * sending a message.
     */
    public void verifyPhone(final String phone, String smsType) {
        view.showError(2);

        api.checkMobileNumber(context, phone, new VerifyPhoneCallback(this, phone, smsType));
    }

    public void queryMobile(final String smsType) {
        view.showError(5);

        api.queryPartyMobile(context, new QueryMobileCallback(this, smsType));
    }

    /**
     * Differs from queryMobile only in its callback. That callback also saves the phone for admin
     * or unset operators, and calls onEditSaved instead of sending an SMS.
     */
    public void queryMobileAndSave(final String smsType) {
        view.showError(5);

        api.queryPartyMobile(context, new QueryMobileAndSaveCallback(this, smsType));
    }
}
