/*
 * Starts party info requests for one of several views, chosen by the constructor. Each method
 * opens a loading id on its view with showError, then sends one PartyInfoApi request whose
 * callback closes the same id. Only the view set by the chosen constructor is non-null, so callers
 * must use methods that match it. loadAddressPermission takes its view as an argument instead.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.iview.AddressView;
import com.bradeno.pratylibrary.iview.ContactView;
import com.bradeno.pratylibrary.iview.PartyImageView;
import com.bradeno.pratylibrary.iview.PasswordView;
import com.bradeno.pratylibrary.party.PartyInfoApi;
import com.bradeno.pratylibrary.utils.PartyPrefs;

public class UserInfoPresenter {

    private PartyInfoApi api;

    private Context context;
    PartyImageView imageView;
    PasswordView passwordView;
    ContactView contactView;

    public UserInfoPresenter(Context context, ContactView view) {
        this.context = context;
        this.contactView = view;
        api = new PartyInfoApi();
    }

    public UserInfoPresenter(Context context, PartyImageView view) {
        this.context = context;
        this.imageView = view;
        api = new PartyInfoApi();
    }

    /**
     * Sets no view, so loadAddressPermission is the only method here that does not touch a null
     * view field.
     */
    public UserInfoPresenter(Context context) {
        this.context = context;
        api = new PartyInfoApi();
    }

    public UserInfoPresenter(Context context, PasswordView view) {
        this.context = context;
        this.passwordView = view;
        api = new PartyInfoApi();
    }

    public void loadCertInfo() {
        contactView.showError(34);

        api.queryPartyCertInfo(context, new PartyCertCallback(this));
    }

    public void updateOperator(final String newPass, String oldPass) {
        passwordView.showError(35);

        api.updateOperator(context, newPass, oldPass, new UpdateOperatorCallback(this, oldPass));
    }

    public void loadAddressPermission(final AddressView view) {
        view.showError(23);

        // Both this and the image lookup read the party id from PartyPrefs, so that id must be
        // stored before either call.
        api.queryBusinessPermission(context, PartyPrefs.getPartyId(), new AddressCallback(this, view));
    }

    public void loadRealNameImage() {
        imageView.showError(22);

        api.queryImageByKeyName(context, PartyPrefs.getPartyId(), "真实头像", new ImageCallback(this));
    }

    public void validateAfreshPicture() {
        imageView.showError(54);

        api.validateAfreshAuthPicture(context, new AfreshPictureCallback(this));
    }
}
