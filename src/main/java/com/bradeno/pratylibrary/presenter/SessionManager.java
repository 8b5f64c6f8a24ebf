/*
 * Provides one lazily created shared instance, kept by a nested holder class, that forwards two
 * requests to the AuthApi instance. startSession calls getAuthLogs and refreshSession calls
 * getAuthRightSourceDetails. Each wraps the caller's ErrorCallback in a callback that passes the
 * result through unchanged.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.party.AuthApi;

/**
 * 会话管理器
 */
public class SessionManager {
    private AuthApi repository;

    public static SessionManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static SessionManager instance = new SessionManager();
    }

    private SessionManager() {
        repository = AuthApi.getInstance();
    }

    public void startSession(Context context, String skipCount, String type, final ErrorCallback listener) {
        repository.getAuthLogs(context, skipCount, type, new StartSessionCallback(this, listener));
    }

    public void refreshSession(Context context, String skipCount, final ErrorCallback listener) {
        repository.getAuthRightSourceDetails(context, skipCount, new RefreshSessionCallback(this, listener));
    }
}
