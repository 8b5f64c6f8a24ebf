/*
 * Drives a PartyCountView through two requests. A mobile lookup is answered by
 * MobileCheckCallback, and an identify-code check through PartyService is answered by
 * SubmitCallback.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.iview.PartyCountView;
import com.bradeno.pratylibrary.party.PartyMobileApi;
import com.bradeno.pratylibrary.party.PartyService;

public class PartyCountPresenter {

    private Context context;
    PartyCountView view;
    private PartyService service;

    public PartyCountPresenter(Context context, PartyCountView view) {
        this.context = context;
        this.view = view;
        this.service = new PartyService();
    }

    public void queryPartyMobile() {
        PartyMobileApi api = new PartyMobileApi();
        api.queryPartyMobile(context, new MobileCheckCallback(this));
    }

    public void validateIdentifyCode(String verifyCode, String mobile, String code) {
        // Opens id 9 on the view before the request is sent; queryPartyMobile opens nothing.
        view.showError(9);

        service.validateIdentifyCode(context, verifyCode, mobile, code, new SubmitCallback(this));
    }
}
