/*
 * Reads and writes values in one private SharedPreferences file, cached in a static field on first
 * use. Login details are saved as a single slash-separated string and read back by position, where
 * getLoginInfo returns null unless at least seven parts are present.
 */
package com.business.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.business.model.LoginInfo;

public class PrefsHelper {
    private static String loginInfoKey = "loginInfo";

    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static long getLong(Context context, String key) {
        return getPrefs(context).getLong(key, 0);
    }

    /**
     * Created from the first context passed in and reused for all later calls.
     */
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("saveDataGrobal", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void saveLoginInfo(Context context, String account, int accountType, String uid, String deviceToken, String channelId, String appId, String deviceType) {
        StringBuilder loginInfo = new StringBuilder();
        // Seven values are joined with / in the order written here. A value that itself contains /
        // adds parts and shifts every later position.
        loginInfo.append(account).append("/").append(accountType).append("/").append(uid).append("/").append(deviceToken).append("/").append(channelId).append("/").append(appId).append("/").append(deviceType);
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(loginInfoKey, loginInfo.toString());
        // commit writes synchronously before returning.
        editor.commit();
    }

    public static void clearLoginInfo(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.remove(loginInfoKey);
        editor.commit();
    }

    public static LoginInfo getLoginInfo(Context context) {
        String key = getPrefs(context).getString(loginInfoKey, "");
        // When nothing is stored, the split gives one empty part, so the result is null; any
        // string with fewer than seven parts also gives null.
        String[] parts = key.split("/");

        LoginInfo loginInfo = null;
        if (parts.length >= 7) {
            loginInfo = new LoginInfo();
            loginInfo.setServerAddress(parts[0]);
            // Both numbers share one try, so if parts[1] is not an integer the client type is left
            // unset too, while the string fields are still filled.
            try {
                loginInfo.setPort(Integer.valueOf(parts[1]).intValue());
                loginInfo.setClientType(Integer.valueOf(parts[5]).intValue());
            } catch (NumberFormatException e) {

            }
            loginInfo.setAccountName(parts[2]);
            loginInfo.setToken(parts[3]);
            loginInfo.setSessionKey(parts[4]);
            loginInfo.setTopicList(parts[6]);
        }
        return loginInfo;
    }
}
