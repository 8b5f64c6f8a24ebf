package com.garvimex.mobile.application;

import android.content.Intent;

/**
 * 登录状态失效后回到登录
 */
public class SessionManager {
	private static SessionManager instance = new SessionManager();

	public static SessionManager getInstance() {
		return instance;
	}

	/**
	 * 登录在宿主应用中完成：重新启动宿主应用
	 */
	public void redirectToLogin(Intent intent) {
		AppManager.getInstance().relaunch(intent);
	}
}
