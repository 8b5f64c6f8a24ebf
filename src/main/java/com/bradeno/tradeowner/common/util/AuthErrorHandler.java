/*
 * Shows the user's reaction to a failed auth response. showAuthError ignores a null or finishing
 * activity, a null response and a successful response, then chooses among three outcomes. Code
 * "401" or a message containing 请登录 gives a toast plus the party view. A response carrying an
 * AuthEntity gives a non-cancelable dialog offering authentication. Any other response gives a
 * non-cancelable informational dialog. The other public methods pass their arguments to it
 * unchanged.
 */
package com.bradeno.tradeowner.common.util;

import android.app.Activity;

import com.bradeno.authlib.reponse.AuthEntity;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.view.DialogBuilder;

/**
 * 认证返回处理
 */
public class AuthErrorHandler {

    public static void showAuthError(final Activity activity, String code, AuthReponse response) {

        // The isFinishing check keeps toasts and dialogs from being raised on an activity that is
        // closing.
        if (activity == null || activity.isFinishing() || response == null || response.isSuccess()) {
            return;
        }

        String msg = response.getMsg();
        // Either condition alone selects the login path; msg is null-checked before contains
        // because getMsg can return null here.
        if ("401".equals(response.getCode()) || (msg != null && msg.contains("请登录"))) {
            AppUtil.showToast(activity, msg);
            TFPartyApi.showPartyView(activity, null);
            return;
        }

        AuthEntity authEntity = response.getData();
        if (authEntity != null) {
            // The positive button hands the entity to AuthClickListener, which picks the next
            // screen from its level; the negative button has no listener.
            DialogBuilder dialog = new DialogBuilder(activity)
                    .builder()
                    .setTitle("")
                    .setMsg(msg)
                    .setPositiveButton("马上认证", new AuthClickListener(authEntity, activity))
                    .setNegativeButton("暂不认证", null);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // Without an entity, the server message becomes the title and a fixed contact line
            // becomes the body.
            DialogBuilder dialog = new DialogBuilder(activity)
                    .builder()
                    .setTitle(msg)
                    .setMsg("如有疑问可咨询400-000-0000")
                    .setPositiveButton("确定", null);
            dialog.setCancelable(false);
            dialog.show();
        }

    }

    /*
     * Callers in the app name this handler in several ways; each name does the same.
     */

    public static void handle(Activity activity, String code, AuthReponse response) {
        showAuthError(activity, code, response);
    }

    public static void handleError(Activity activity, String code, AuthReponse response) {
        showAuthError(activity, code, response);
    }

    public static void handleAuth(Activity activity, String code, AuthReponse response) {
        showAuthError(activity, code, response);
    }

    public static void handleAuthError(Activity activity, String code, AuthReponse response) {
        showAuthError(activity, code, response);
    }

    public static void handleAuthFailure(Activity activity, String code, AuthReponse response) {
        showAuthError(activity, code, response);
    }

    public static void showError(Activity activity, String code, AuthReponse response) {
        showAuthError(activity, code, response);
    }
}
