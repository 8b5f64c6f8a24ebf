/*
 * Parses the raw details response string to JSON and passes it to the activity's
 * handleDetailResponse; on failure it sends MSG_LOAD_ERROR to the activity's handler, which shows
 * a toast.
 */
package com.bradeno.tradeowner.trade.ui;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

import org.json.JSONObject;

class GoodsDetailsJsonCallback extends LifecycleHandler {

    final GoodsDetailsActivity activity;

    GoodsDetailsJsonCallback(GoodsDetailsActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        activity.loadingHelper.dismiss();
        // The cast requires the response to arrive as a String.
        JSONObject json = JsonUtil.convertJsonObj((String) data);
        activity.handleDetailResponse(json);
    }

    @Override
    public void onError(int code, String errMsg) {
        activity.loadingHelper.dismiss();
        activity.handler.sendEmptyMessage(GoodsDetailsActivity.MSG_LOAD_ERROR);
    }
}
