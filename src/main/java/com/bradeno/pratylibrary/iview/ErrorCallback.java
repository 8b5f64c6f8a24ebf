/*
 * Standalone callback, not a BaseView: a raw response, or an error type with message.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.BaseResponse;

public interface ErrorCallback {
    void onResponse(BaseResponse response);
    void onFailure(int errorType, String errorMsg);
}
