package com.bradeno.pratylibrary.iview;

import java.util.HashMap;

public interface AddressView extends BaseView {
    /**
     * The maps are HashMaps, so they keep no key order a caller could rely on.
     */
    void onAddressLoaded(boolean isPrivate,HashMap<String, String> provinceMap,
                         HashMap<String, String> cityMap);

    void onAddressError(String msg);
}
