/*
 * Handles the upgrade-check reply. A reply whose "code" is "200" and that carries a "data" object
 * is saved whole under "update_json_obj" for UpdateChecker.checkLocalUpdate. When feedback was
 * requested, the outcome is posted to the handler as VersionFoundRunnable, or as
 * VersionNotFoundRunnable when the request fails.
 */
package com.bradeno.tradeowner.update;

import android.app.Activity;
import android.os.Handler;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.view.LoadingDialog;

import org.json.JSONObject;

class VersionCheckCallback implements OkHttpAsyncCallback {
    final boolean showFeedback;
    final Handler handler;
    final UpdateChecker checker;
    final Activity activity;
    final LoadingDialog tipDialog;

    VersionCheckCallback(UpdateChecker checker, boolean showFeedback, Handler handler, Activity activity, LoadingDialog tipDialog) {
        this.checker = checker;
        this.showFeedback = showFeedback;
        this.handler = handler;
        this.activity = activity;
        this.tipDialog = tipDialog;
    }

    public void onData(int tag, String result) {
        JSONObject obj = JsonUtil.convertJsonObj(result);

        boolean hasVersion = false;
        // Any other code, or a missing data object, leaves hasVersion false and keeps whatever was
        // cached before.
        if ("200".equals(JsonUtil.getStr(obj, "code"))) {
            JSONObject dataObj = JsonUtil.getJsonObj(obj, "data");
            if (dataObj != null) {
                hasVersion = true;
                SaveDataGlobal.putString("update_json_obj", result);
            }
        }

        // Without feedback the handler is null, so the reply is only cached and checkLocalUpdate
        // is not reached from here.
        if (showFeedback && handler != null) {
            handler.post(new VersionFoundRunnable(this, hasVersion));
        }
    }

    public void onFailed(final int tag, final Exception e) {
        // Failures are reported only when feedback was requested; otherwise they pass silently and
        // the earlier cache stays.
        if (showFeedback && handler != null) {
            handler.post(new VersionNotFoundRunnable(this));
        }
    }
}
