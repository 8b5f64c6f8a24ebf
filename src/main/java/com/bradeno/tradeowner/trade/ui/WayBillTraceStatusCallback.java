/*
 * Reads a status reply to set isLoading, which WayBillTraceHandler uses to pick the end markers.
 * It then asks the handler, with message 10, to load the trace.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

import org.json.JSONObject;

class WayBillTraceStatusCallback extends LifecycleHandler {
    final WayBillTraceActivity activity;

    WayBillTraceStatusCallback(WayBillTraceActivity activity, Object lifecycle) {
        super(lifecycle);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        // The reply must be a JSON String. Any result other than "success" clears isLoading.
        JSONObject json = JsonUtil.convertJsonObj((String) data);
        if ("success".equals(JsonUtil.getStr(json, "result"))) {
            this.activity.isLoading = true;
            // A non-null data field replaces endDate. A "success" reply with null data keeps the
            // previous endDate.
            if (!json.isNull("data")) {
                this.activity.endDate = JsonUtil.getStr(json, "data");
            }
        } else {
            this.activity.isLoading = false;
        }

        // The first reply clears firstLoad and posts message 10 after 250 ms. Later replies post
        // it at once.
        if (this.activity.firstLoad) {
            this.activity.firstLoad = false;
            this.activity.handler.sendEmptyMessageDelayed(10, 250);
            return;
        }

        this.activity.handler.sendEmptyMessage(10);
    }

    @Override
    public void onError(int errorcode, String data) {
        // On error message 10 is never posted, so no trace load starts.
        this.activity.dismissProgressDialog();
    }
}
