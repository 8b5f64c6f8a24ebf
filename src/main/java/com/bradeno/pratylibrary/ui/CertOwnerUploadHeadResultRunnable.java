/*
 * Main-thread work for an avatar upload reply: it logs the raw body, toasts the server msg
 * whatever the result, dismisses the loading dialog, and reloads data only on success.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;

import org.json.JSONObject;

class CertOwnerUploadHeadResultRunnable implements Runnable {
    final CertOwnerUploadHeadAsyncCallback parent;
    final String json;
    CertOwnerUploadHeadResultRunnable(CertOwnerUploadHeadAsyncCallback parent, String json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {

        // A null body is logged as the tag text instead, so the log call always gets a non-null
        // message.
        LogUtil.e("PartyHeadModifyActivity",json==null?"PartyHeadModifyActivity":json);
        JSONObject object = JsonUtil.convertJsonObj(json);
        String msg = JsonUtil.getStr(object, "msg");
        String status = JsonUtil.getStr(object, "result");
        // The msg is toasted before the status check, so a failed upload still shows the server's
        // own reason.
        parent.activity.showToast(msg);
        parent.activity.loadingDialog.dismiss();
        if("success".equals(status)){
            parent.activity.initData();
        }


    }
}
