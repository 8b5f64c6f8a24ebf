/*
 * Reports pick failures either as a message or as a resource id with an API name.
 */
package com.bradeno.pratylibrary.iview;

public interface AddressPickView extends BaseView {

    void onPickError(String msg);

    void onPickFailed(int errorResId, String apiName);

}
