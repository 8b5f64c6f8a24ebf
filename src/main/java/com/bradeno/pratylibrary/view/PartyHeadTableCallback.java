/*
 * Callback for a PartyHeadTableView request. On success it marks the view as uploading and opens
 * the image selector; on failure it shows the returned message as a toast.
 */
package com.bradeno.pratylibrary.view;

import android.app.Activity;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.utils.PartyUtils;

/**
 * 请求结果回调, 成功后打开图片选择
 */
class PartyHeadTableCallback implements ErrorCallback {

    final PartyHeadTableView view;

    PartyHeadTableCallback(PartyHeadTableView view) {
        this.view = view;
    }

    @Override
    public void onResponse(BaseResponse response) {
        view.uploading = true;
        // The view's context must be an Activity, or this cast throws ClassCastException.
        PartyUtils.startImageSelectorForResult((Activity) view.getContext(), 17665);
    }

    @Override
    public void onFailure(int code, String msg) {
        AppUtil.showToast(view.getContext(), msg);
    }
}
