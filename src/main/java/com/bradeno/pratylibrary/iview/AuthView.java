package com.bradeno.pratylibrary.iview;

/**
 * 企业或个人信息认证中 View。
 *
 */

public interface AuthView extends BaseView {

    /**
     * Failure carries a code with the message; success does not.
     */
    void onAuthSuccess(String message, String phone);

    void onAuthFailed(int code, String message, String phone);

}
