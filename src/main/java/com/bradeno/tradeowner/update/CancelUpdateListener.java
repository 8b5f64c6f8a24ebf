/*
 * Reacts to the cancel button of the update prompt. With forceExit set it calls AppManager's
 * finishAllActivity; otherwise it reports false with a cancellation message through the checker's
 * callback, if one is registered.
 */
package com.bradeno.tradeowner.update;

import android.view.View;

import com.bradeno.baselib.utils.AppManager;

class CancelUpdateListener implements View.OnClickListener {
    final boolean forceExit;
    final UpdateChecker checker;

    CancelUpdateListener(UpdateChecker checker, boolean forceExit) {
        this.checker = checker;
        this.forceExit = forceExit;
    }

    public void onClick(View v) {
        if (forceExit) {
            AppManager.getAppManager().finishAllActivity();
        } else {
            if (checker.callback != null) {
                checker.callback.onResult(false, "用户取消更新");
            }
        }
    }
}
