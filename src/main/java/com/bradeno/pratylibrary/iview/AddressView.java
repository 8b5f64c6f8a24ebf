/*
 * Receives address results as an all-certified flag with status and message maps, or an error
 * message.
 */
package com.bradeno.pratylibrary.iview;

import java.util.HashMap;

public interface AddressView extends BaseView {
    void onAddressLoaded(boolean isAllCertified,HashMap<String, String> statusMap,
                         HashMap<String, String> messageMap);

    void onAddressError(String msg);
}
