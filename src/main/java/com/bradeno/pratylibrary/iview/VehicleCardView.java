/*
 * Receives a QueryVechlieCardResponse, or an error message, besides the BaseView methods.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.QueryVechlieCardResponse;

public interface VehicleCardView extends BaseView {

    void onVehicleCard(QueryVechlieCardResponse response);

    void onVehicleCardError(String msg);

}
