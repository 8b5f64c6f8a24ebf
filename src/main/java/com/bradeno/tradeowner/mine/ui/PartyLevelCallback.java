/*
 * Receives the user level for the party center, stores it in the activity's level field and calls
 * applyLevel to show it. Both outcomes close the progress dialog, and an error also shows the
 * server message as a toast.
 */
package com.bradeno.tradeowner.mine.ui;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.mine.business.entity.UserLevel;

class PartyLevelCallback extends LifecycleHandler {
    final PartyCenterActivity activity;

    PartyLevelCallback(PartyCenterActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        // data is cast straight to UserLevel, so the loader must deliver that type.
        UserLevel userLevel = (UserLevel) data;
        activity.level = userLevel.getLevel();
        activity.applyLevel();
        activity.dismissProgressDialog();
    }

    @Override
    public void onError(int errorCode, String errorMesage) {
        activity.showToast(errorMesage);
        activity.dismissProgressDialog();
    }
}
