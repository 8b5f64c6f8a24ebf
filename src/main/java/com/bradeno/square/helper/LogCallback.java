/*
 * Callback that logs any response body at error level and ignores failures; SquareApi uses it to
 * send page-view records.
 */
package com.bradeno.square.helper;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.LogUtil;

final class LogCallback implements OkHttpAsyncCallback {
    @Override
    public void onData(int requestCode, String result) {
        LogUtil.e("result", result);
    }

    @Override
    public void onFailed(int requestCode, Exception e) {
    }
}
