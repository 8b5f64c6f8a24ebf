/*
 * Runs the QueryActivity action chosen by the callback's queryType once authorization has
 * succeeded. Value 0 opens the ID card query, 1 the driving permit query, 2 the vehicle card
 * query, and 3 submits the query.
 */
package com.bradeno.pratylibrary.ui;

class QueryAuthActionRunnable implements Runnable {
    final QueryAuthResultRunnable resultRunnable;

    QueryAuthActionRunnable(QueryAuthResultRunnable queryauthresultrunnable) {
        resultRunnable = queryauthresultrunnable;
    }

    @Override
    public void run() {
        // continue with the query the auth check was started for
        switch (resultRunnable.callback.queryType) {
            // A queryType outside 0–3 matches no case, so run() then does nothing.
            case 0:
                resultRunnable.callback.activity.openIdCardQuery();
                break;
            case 1:
                resultRunnable.callback.activity.openDrivingPermitQuery();
                break;
            case 2:
                resultRunnable.callback.activity.openVehicleCardQuery();
                break;
            case 3:
                resultRunnable.callback.activity.submitQuery();
                break;
        }
    }
}
