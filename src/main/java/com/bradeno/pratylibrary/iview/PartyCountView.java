/*
 * Receives two counts with a phone, errors by phone or code, and a pick result carrying a version
 * string.
 */
package com.bradeno.pratylibrary.iview;

public interface PartyCountView extends BaseView {

    void onPartyCount(int geekCounts, int blackCounts, String phone);

    void onPartyCountError(String phone);

    void onPartyCountFailure(int errorCode, int count, String msg);

    void onPickSuccess(String partyVersion);

}
