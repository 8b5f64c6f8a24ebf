package com.bradeno.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bradeno.pratylibrary.utils.PartyPrefs;

/**
 * 当前登录会话的取值：与 PartyPrefs 读同一份保存的会话值
 */
public class BradenoCommUtil {

    public static String getToken() {
        return PartyPrefs.getToken();
    }

    public static String getOperId() {
        return PartyPrefs.getOperatorId();
    }

    public static String getPartyId() {
        return PartyPrefs.getPartyId();
    }

    public static String getMobileNumber() {
        return PartyPrefs.getMobileNumber();
    }

    public static String getPartyType() {
        return PartyPrefs.getPartyType();
    }

    public static String getUserName() {
        return PartyPrefs.getUserName();
    }

    public static String getNickName() {
        return PartyPrefs.getOperator();
    }

    public static String getAccountNumber() {
        return PartyPrefs.getAccountNumber();
    }

    public static String getUserPassword() {
        return PartyPrefs.getUserPassword();
    }

    /**
     * 拨打电话
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
