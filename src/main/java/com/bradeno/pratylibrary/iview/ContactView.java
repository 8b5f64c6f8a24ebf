/*
 * Receives a raw BaseResponse for contact requests, or an error message.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.BaseResponse;

public interface ContactView extends BaseView {

    void onContactResponse(BaseResponse response);

    void onContactError(String msg);

}
