/*
 * Handles the periodic alarm broadcast by checking the push connection held in
 * AppConfig.pushClient. It only logs while the client reports it is still connected, and otherwise
 * asks the client to reconnect. Broadcasts with any other action are ignored.
 */
package tf56.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import tf56.c.Logger;
import tf56.domain.AppConfig;

public class UCAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		String partyId=intent.getStringExtra("partyid");
		String operatorId=intent.getStringExtra("operatorid");

		String action = intent.getAction();
		
		//定时消息
		if (action!=null&&action.equals("tf56.tradeowner.message.alarmMessage")) {
			
			Logger.log(action);
			// A null pushClient falls into the else branch, where a second null check skips the
			// reconnect.
			if(AppConfig.pushClient!=null&&!AppConfig.pushClient.checkDisconnected(context)){
				Logger.log("检测推送服务器，服务器连接"+AppConfig.pushClient.isContented());
			}
			else {
				
				Logger.log("推送服务器连接断开！");
				
				// A RemoteException from reconnect is swallowed, so the next alarm simply tries
				// again.
				try{
				if(AppConfig.pushClient!=null)
					AppConfig.pushClient.reconnect();
					
				}
				catch(RemoteException e){}
				
			}

		} 
		
	}
}
