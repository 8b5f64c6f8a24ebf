/*
 * Receives registration results in two forms: a typed RegisterResponse or code with message, and a
 * raw BaseResponse or error id with API name.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.RegisterResponse;

/**
 * 注册结果 View。
 *
 */

public interface RegisterView extends BaseView {
    void onRegisterSuccess(RegisterResponse response);

    void onRegisterFailed(int code, String message);

    void onRegisterResponse(BaseResponse response);

    void onRegisterError(int error, String apiName);

}
