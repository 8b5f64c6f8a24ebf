/*
 * Receives the plug-in Interface requested for the settings screen. On success it asks that object
 * to run the "init" action of its "manager" target with the activity wrapped in a ContextWrapper,
 * the number 1001 and an empty Bundle. A failure is ignored.
 */
package com.bradeno.tradeowner.mine.ui;

import android.os.Bundle;

import com.bradeno.interf.ContextWrapper;
import com.bradeno.interf.Interface;
import com.bradeno.tradeowner.common.api.PlugApi;

class SettingInitCallback implements PlugApi.ResultCallback<Interface> {
    final SettingActivity activity;

    SettingInitCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Interface plugObject) {
        plugObject.doAction("manager", "init", new ContextWrapper(activity), 1001, new Bundle());
    }

    @Override
    public void onFailed(String error) {
    }
}
