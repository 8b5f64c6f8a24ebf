/*
 * Shows the right prompt for a failed real-name authentication response while the Activity is
 * still alive. A "401" code, or a message that contains the login hint, shows a toast and then
 * logs out and restarts login. Any other failure opens a dialog that cannot be cancelled: it
 * offers certification when the response carries data, and shows a single confirm button when it
 * does not.
 */
package com.bradeno.square.helper;

import android.app.Activity;

import com.bradeno.authlib.reponse.AuthEntity;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.view.DialogBuilder;

/**
 * 真实认证错误提示框
 */
public class AuthErrorDialog {

    public static void showAuthError(Activity activity, String tag, AuthReponse response) {
        // The method does nothing for a null or finishing activity, a null response or a
        // successful response.
        if (activity != null && !activity.isFinishing() && response != null && !response.isSuccess()) {
            String msg = response.getMsg();
            if ("401".equals(response.getCode()) || (msg != null && msg.contains("请登录"))) {
                AppUtil.showToast(activity, msg);
                TFPartyClient.getInstance().logoutAndRestartLogin(activity, new NoopPartyCallback());
            } else {
                AuthEntity data = response.getData();
                DialogBuilder dialog;
                if (data != null) {
                    // The confirm listener reads the level from data to choose which certification
                    // screen to open.
                    dialog = new DialogBuilder(activity).build().setTitle("").setMessage(msg).setConfirmButton("马上认证", new AuthLevelClickListener(data, activity)).setCancelButton("暂不认证", null);
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    dialog = new DialogBuilder(activity).build().setTitle(msg).setMessage("如有疑问可咨询400-000-0000").setConfirmButton("确定", null);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        }
    }

}
