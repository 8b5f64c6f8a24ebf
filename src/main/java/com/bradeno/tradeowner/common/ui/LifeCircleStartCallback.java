/*
 * On a successful plugin start, registers the interface service and launches the life-circle
 * activity by class name in a new task, passing the message and square unread counts. It then
 * selects tab 2. A failed start, or any exception in those steps, shows a "downloading" toast, and
 * exceptions are also reported to Bugly with a user-data tag.
 */
package com.bradeno.tradeowner.common.ui;

import android.content.Intent;

import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.utils.AppUtil;

import org.osgi.framework.Bundle;
import org.osgi.framework.StartCallback;

/**
 * 生活圈启动回调。
 */
class LifeCircleStartCallback implements StartCallback {

	final MainActivity activity;

	LifeCircleStartCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Bundle b) {
		try {
			activity.registerInterfaceService();
			
			Intent intent = new Intent();
			intent.setClassName(activity,
					"com.bradeno.lbc.app.home.LifeCircleActivity");
			intent.putExtra("unReadCount", activity.messageUnread);
			intent.putExtra("squareUnReadCount", activity.squareUnread);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			
			activity.setTabSelected(2);
		} catch (Exception e) {
			AppUtil.showToast(activity, "生活圈插件正在下载中");

			CrashReport.putUserData(activity, "lifeCircle", "跳转Activity异常");
			CrashReport.postCatchedException(e);
		}
	}

	@Override
	public void onFail(Bundle b, Throwable error) {
		AppUtil.showToast(activity, "生活圈插件正在下载中");
	}
}
