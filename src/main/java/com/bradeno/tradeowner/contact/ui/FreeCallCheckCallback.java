/*
 * Stores the boolean from a free call check in the activity's hasFreeCallCredit, which
 * AuthResultRunnable reads later. Null data and errors leave the flag as it was.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class FreeCallCheckCallback extends LifecycleHandler {

    final MyMotorcadeActivity activity;

    FreeCallCheckCallback(MyMotorcadeActivity activity, Object lifecycleTarget) {
        super(lifecycleTarget);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        if (data != null) {
            // The cast requires data to be a Boolean.
            activity.hasFreeCallCredit = (boolean) data;
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {

    }
}
