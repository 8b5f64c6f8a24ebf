/*
 * Standalone callback, not a BaseView: a PartyInfoResponse, or an error message.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.PartyInfoResponse;

public interface PartyInfoCallback {
    void onPartyInfo(PartyInfoResponse response);
    void onPartyInfoError(String message);
}
