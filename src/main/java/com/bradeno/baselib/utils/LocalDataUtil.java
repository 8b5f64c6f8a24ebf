package com.bradeno.baselib.utils;

import android.content.Context;

import com.bradeno.baselib.global.SaveDataGlobal;

/**
 * 登出时清除本地保存的会话值（登录时写入的那些键）；记住的登录账号 userName 保留
 */
public class LocalDataUtil {
    private static final String[] SESSION_KEYS = {"token", "partyId", "operatorId", "operator", "partyType",
            "partyname", "mobileNumber", "accountNumber", "tradetype", "mobilenumberisactive", "loginTime"};

    public static void clear(Context context) {
        for (String key : SESSION_KEYS) {
            SaveDataGlobal.putString(key, null);
        }
    }
}
