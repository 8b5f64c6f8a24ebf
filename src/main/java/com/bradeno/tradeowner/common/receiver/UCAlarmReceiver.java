/*
 * Handles the broadcast with action tf56.tradeowner.message.alarmMessage by checking the shared
 * connection in AppConstants.xmppConnection. If that connection exists and reports connected, the
 * server info is logged; otherwise reconnect is called on the existing connection object, and any
 * RemoteException it throws is swallowed.
 */
package com.bradeno.tradeowner.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.bradeno.tradeowner.common.session.LogUtils;
import com.bradeno.tradeowner.common.store.AppConstants;

public class UCAlarmReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getStringExtra("partyid");
		intent.getStringExtra("operatorid");
		String action = intent.getAction();
		// The null check has to come first because equals is then called on action itself.
		if (action != null ) {
			if (action.equals("tf56.tradeowner.message.alarmMessage")) {
				LogUtils.info("tf56.tradeowner.message.alarmMessage");
				if (AppConstants.xmppConnection!=null && AppConstants.xmppConnection.isConnected(context)) {
					LogUtils.info("检测推送服务器，服务器连接"+AppConstants.xmppConnection.getServerInfo());
				}else {
					LogUtils.info("推送服务器连接断开！");		
					try {
						if (AppConstants.xmppConnection!=null) {
							AppConstants.xmppConnection.reconnect();
						}
					} catch (RemoteException e) {
					}							
				}
			}
		}
	}


}
