/*
 * Receives a QueryIDCardResponse, or an error message, besides the BaseView methods.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.QueryIDCardResponse;

public interface IdCardView extends BaseView {

    void onIdCard(QueryIDCardResponse response);

    void onIdCardError(String msg);

}
