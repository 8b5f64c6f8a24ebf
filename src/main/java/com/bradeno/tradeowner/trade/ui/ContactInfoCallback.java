/*
 * Handles the result of saving a picked contact. On data it marks that contact as selected in the
 * adapter, redraws the list and ends PhoneContactListActivity with the contact's mobile number and
 * one secondary number.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

final class ContactInfoCallback extends LifecycleHandler {
    final ContactItemClickListener owner;
    final String partyLinkManId;
    final String spareMobile;
    final String telephone;
    final String mobile;

    ContactInfoCallback(ContactItemClickListener owner, Object host, String partyLinkManId, String spareMobile, String telephone, String mobile) {
        super(host);
        this.owner = owner;
        this.partyLinkManId = partyLinkManId;
        this.spareMobile = spareMobile;
        this.telephone = telephone;
        this.mobile = mobile;
    }

    @Override
    public void onData(Object data) {
        owner.activity.contactAdapter.setSelectedLinkmanId(partyLinkManId);
        owner.activity.contactAdapter.updateLinkMen(owner.activity.contacts);
        // The secondary number prefers the spare mobile, then the telephone, else stays empty; for
        // example, an empty spare and a non-empty telephone sends the telephone.
        String phone = "";
        if (!TextUtils.isEmpty(spareMobile)) {
            phone = spareMobile;
        } else if (!TextUtils.isEmpty(telephone)) {
            phone = telephone;
        }
        owner.activity.finishWithContact(mobile, phone);
    }

    /**
     * Errors are ignored, so the selection is unchanged and the activity stays open.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
