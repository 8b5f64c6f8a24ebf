/*
 * Reacts to each connectivity broadcast by checking the mobile and Wi-Fi networks. When either one
 * is connected, it logs the change and asks the shared BusinessClient instance to reconnect.
 */
package com.business.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.business.messaging.MqttLogger;

/**
 * @ClassName: NetworkReceiver
 * @Description: 网络状态变化广播类
 */
public class NetworkReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager cwjManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = cwjManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = cwjManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// The null checks cover a device that lacks one of the two network types.
		if ((wifiNetInfo != null && wifiNetInfo.isConnected()) || (mobNetInfo != null && mobNetInfo.isConnected())) {
			MqttLogger.log("network changed!");
			BusinessClient.getInstance().reconnect();
		}
	}
}
