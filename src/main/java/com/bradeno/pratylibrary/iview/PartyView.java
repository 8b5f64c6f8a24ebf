/*
 * Receives party load results with code, message, type and mobile, or an error by mobile.
 */
package com.bradeno.pratylibrary.iview;

public interface PartyView extends BaseView {

    void onPartyLoaded(int code, String message, String type, String mobile);

    void onPartyError(String mobile);

}
