/*
 * When the call dialog is confirmed, reports point "2" and then dials RadioActivity.currentAction,
 * which RadioDataCallback fills from the "hotline" field.
 */
package com.bradeno.square.ui.activity;

import android.view.View;

import com.bradeno.baselib.utils.BradenoCommUtil;

class RadioCallClickListener implements View.OnClickListener {
    final RadioAuthRunnable authRunnable;

    RadioCallClickListener(RadioAuthRunnable runnable) {
        authRunnable = runnable;
    }

    @Override
    public void onClick(View view) {
        authRunnable.callback.activity.reportPoint("2");
        BradenoCommUtil.callPhone(authRunnable.callback.activity, authRunnable.callback.activity.currentAction);
    }
}
