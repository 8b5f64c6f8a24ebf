package com.bradeno.pratylibrary.iview;

/**
 * PartyEditView extends this, so its implementers must also handle these callbacks.
 */
public interface PartyView extends BaseView {

    void onPartyLoaded(int partyId, String city, String county, String address);

    void onPartyError(String address);

}
