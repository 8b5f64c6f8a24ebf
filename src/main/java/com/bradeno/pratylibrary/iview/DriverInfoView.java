/*
 * Receives a QueryDriverInfoResponse, or an error message, besides the BaseView methods.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.QueryDriverInfoResponse;

public interface DriverInfoView extends BaseView {

    void onDriverInfo(QueryDriverInfoResponse response);

    void onDriverInfoError(String msg);

}
