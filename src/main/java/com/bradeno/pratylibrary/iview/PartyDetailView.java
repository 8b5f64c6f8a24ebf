/*
 * Receives full or short party details, or failures as a resource id and API name, optionally with
 * a message.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.bean.PartyInfoEntity;
import com.bradeno.pratylibrary.bean.PartyShortInfoEntity;

public interface PartyDetailView extends BaseView {

    void onDetailLoaded(PartyInfoEntity partyInfo);

    void onShortDetailLoaded(PartyShortInfoEntity shortInfo);

    void onDetailFailed(int errorResId, String apiName);

    /**
     * Unlike onDetailFailed, this also carries a message string.
     */
    void onDetailError(int errorResId, String apiName, String msg);

}
