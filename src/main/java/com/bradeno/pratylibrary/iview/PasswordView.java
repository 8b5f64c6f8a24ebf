/*
 * Receives password change results with protocol and password strings, or an error message.
 */
package com.bradeno.pratylibrary.iview;

/**
 * 企业或个人信息认证中 View。
 *
 */

public interface PasswordView extends BaseView {

    void onPasswordError(String message);

    void onPasswordChanged(String accountProtocol, String userPassword);

}
