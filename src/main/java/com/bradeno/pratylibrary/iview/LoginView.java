/*
 * Receives a LoginResponse on success, or a code with message on failure.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.LoginResponse;

/**
 * 登录结果 View。
 *
 */

public interface LoginView extends BaseView {

    void onLoginSuccess(LoginResponse response);

    void onLoginFailed(int code, String message);

}
