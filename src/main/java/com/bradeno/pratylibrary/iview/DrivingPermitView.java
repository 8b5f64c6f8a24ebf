/*
 * Receives a QueryDrivingPermitResponse, or an error message, besides showError, hideLoading and
 * showLoading.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.QueryDrivingPermitResponse;

public interface DrivingPermitView extends BaseView {

    void onDrivingPermit(QueryDrivingPermitResponse response);

    void onDrivingPermitError(String msg);

}
