package com.bradeno.tradeowner.user.session;

import android.content.Context;

import com.bradeno.tradeowner.session.SessionHelper;

/**
 * 当前用户会话
 */
public class UserSession {

    private static UserSession instance;

    private UserSession() {
    }

    public static synchronized UserSession getInstance(Context context) {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * 退出登录时清除会话：缓存、本地数据、推送连接和会员登录信息
     */
    public static void clear(Context context) {
        SessionHelper.releaseSession(context);
    }
}
