package com.bradeno.pratylibrary.iview;

/**
 * 企业或个人信息认证中 View。
 *
 */

public interface AuthView extends BaseView {

    /**
     * Failure carries a code and authName with the message; success does not.
     */
    void onAuthSuccess(String phone, String taskId);

    void onAuthFailed(int code, String authName, String msg);

}
