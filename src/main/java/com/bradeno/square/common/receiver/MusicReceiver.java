/*
 * Reacts to connectivity broadcasts that MusicService registers it for. When Wi-Fi info exists and
 * shows disconnected, it asks MusicService to stop, sets playback to false in StateHub and sends
 * the local "com.lujing.showradiodialog" broadcast. When Wi-Fi is connected, or its info is null,
 * it only logs.
 */
package com.bradeno.square.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.square.common.service.MusicService;
import com.bradeno.square.event.StateHub;

public class MusicReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Only the Wi-Fi state decides the outcome. The mobile check below changes logging and the
		// order of steps, but both branches stop playback and send the same broadcast.
		if (null != wifiNetInfo && !wifiNetInfo.isConnected()) {
			LogUtil.e("sss","wifi disconnect");
			if (null != mobNetInfo && !mobNetInfo.isConnected()) {
				LogUtil.e("sss","net disconnect");
				// Any exception from starting the service is swallowed, so the state update and
				// broadcast after the try still run.
				try {
					Intent serviceIntent = new Intent(context, MusicService.class);
					serviceIntent.putExtra("action", MusicService.ACTION_STOP);
					context.startService(serviceIntent);
				} catch (Exception e) {
				}
				StateHub.getInstance().notifyState(false);
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.lujing.showradiodialog"));
				LogUtil.e("sss","net disconnect2222");

			} else {
				LogUtil.e("sss","net connect  ");
				// Here notifyState sits inside the try before startService, so it still runs if
				// startService throws.
				try {
					Intent serviceIntent = new Intent(context, MusicService.class);
					serviceIntent.putExtra("action", MusicService.ACTION_STOP);
					StateHub.getInstance().notifyState(false);
					context.startService(serviceIntent);
				} catch (Exception e) {
					
				}
				LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.lujing.showradiodialog"));
			}
		} else {
			LogUtil.e("sss","wifi connect");
		}
	}
}
