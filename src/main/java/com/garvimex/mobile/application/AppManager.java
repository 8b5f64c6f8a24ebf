package com.garvimex.mobile.application;

import android.app.Activity;
import android.content.Intent;

import java.util.Stack;

/**
 * 界面栈管理
 */
public class AppManager {
	private static AppManager instance = new AppManager();
	private final Stack<Activity> activities = new Stack<Activity>();

	public static AppManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭所有界面并重新启动应用；intent为空时用应用的启动界面
	 */
	public void relaunch(Intent intent) {
		if (activities.isEmpty()) {
			return;
		}
		Activity top = activities.peek();
		if (intent == null) {
			intent = top.getPackageManager().getLaunchIntentForPackage(top.getPackageName());
		}
		for (Activity activity : new Stack<Activity>() {{ addAll(activities); }}) {
			activity.finish();
		}
		activities.clear();
		if (intent != null) {
			top.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
		}
	}
}
