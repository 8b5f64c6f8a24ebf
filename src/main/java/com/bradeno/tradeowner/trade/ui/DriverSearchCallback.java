/*
 * Receives driver search results and passes at most the first match to the search fragment, or
 * null when the result itself is null. Errors only produce a toast.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.ResultCallback;
import com.bradeno.tradeowner.trade.entity.BatchDriverBean;

import java.util.List;

class DriverSearchCallback extends ResultCallback {
    private final DriverSearchEditorListener listener;

    DriverSearchCallback(DriverSearchEditorListener listener, Object tag) {
        super(tag);
        this.listener = listener;
    }

    @Override
    public void onData(Object object) {
        if (object != null) {
            // The result is cast unchecked to a list of BatchDriverBean. Only element 0 is shown,
            // and an empty list leaves the fragment untouched.
            List<BatchDriverBean> dataList = (List<BatchDriverBean>) object;
            if (dataList != null && dataList.size() != 0) {
                BatchDriverBean resultBean = dataList.get(0);
                // searchFragment is created only when search mode is opened, so it can still be
                // null here.
                if (listener.activity.searchFragment != null) {
                    listener.activity.searchFragment.showSearchResult(resultBean);
                }
            }
        } else {
            if (listener.activity.searchFragment != null) {
                listener.activity.searchFragment.showSearchResult((BatchDriverBean) null);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            listener.activity.showToast(errorMsg);
        }
    }
}
