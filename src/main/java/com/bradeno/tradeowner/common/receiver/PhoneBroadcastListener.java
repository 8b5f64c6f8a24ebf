/*
 * A logout or kick-out broadcast releases the session and shows the party view. Any other
 * broadcast lazily registers a call-state listener with TelephonyManager. The listener notes when
 * a call goes off-hook. On return to idle, it broadcasts the call duration locally and, when a
 * positive trade number is active, schedules TradeRefreshTask and AuthUpdateTask three seconds
 * later. The shouldRefreshTrade and shouldUpdateAuth flags stop each task from being queued twice,
 * and each task resets its flag when it runs.
 */
package com.bradeno.tradeowner.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.business.model.ConnectionState;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradeowner.session.SessionHelper;
import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.common.api.TFPartyApi;

public class PhoneBroadcastListener extends BroadcastReceiver {

	private boolean inCall = false;
	private long callStartTime = 0;
	/**
	 * Static, so the listener is registered once per process. As an inner class instance, it keeps
	 * using the fields of the receiver that created it.
	 */
	private static PhoneStateHandler stateListener;
	private Context context;
	boolean shouldRefreshTrade=true;
	boolean shouldUpdateAuth=true;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Stored so that the call-state listener can obtain a LocalBroadcastManager after
		// onReceive has returned.
		this.context = context;

		if (intent != null) {
			// 推送被踢下线（ConnectionState.ACTION_KICKOUT）与退出登录同样处理
			if ("android.intent.action.OWNER.USER_LOGOUT".equals(intent.getAction())
					|| ConnectionState.ACTION_KICKOUT.equals(intent.getAction())) {
				SessionHelper.releaseSession(context);
				TFPartyApi.showPartyView(context.getApplicationContext(), null);
			}
			else {
				TelephonyManager teleManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				if (stateListener == null) {
					stateListener = new PhoneStateHandler();
					teleManager.listen(stateListener, PhoneStateListener.LISTEN_CALL_STATE);
				}
			}
		}

	}

	class PhoneStateHandler extends PhoneStateListener {

		// 获得电话状态
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
				case TelephonyManager.CALL_STATE_RINGING:
					LogUtil.e("响铃，来电号码 ----->" + incomingNumber);
					// Ringing alone does not count as a call, so a missed call that returns to
					// idle sends nothing.
					inCall = false;
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					LogUtil.e("接听");
					inCall = true;
					callStartTime = System.currentTimeMillis();
					break;
				case TelephonyManager.CALL_STATE_IDLE:
					// The duration runs from off-hook to idle in whole seconds, so 95,400 ms gives
					// 95.
					if (inCall) {
						LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
						Intent updateIntent = new Intent("com.bradeno.tradeowner.trade.ui.callkeeptime");
						updateIntent.putExtra("calltime", (System.currentTimeMillis() - callStartTime) / 1000);
						updateIntent.putExtra("incomingnumber", incomingNumber);
						localBroadcastManager.sendBroadcast(updateIntent);

						String keywords = TfApplication.getInstance().getTradeSession().getTradeNumber();
						// An empty trade number maps to -1. Only a positive parsed number
						// schedules the follow-up tasks.
						int tradeNumber = TextUtils.isEmpty(keywords) ? -1 : AppUtil.strToInt(keywords);
						if (tradeNumber > 0) {
							// The flag is cleared before posting, so another call ending within
							// the three-second delay does not queue a second task.
							if (shouldRefreshTrade) {
								shouldRefreshTrade = false;
								new Handler().postDelayed(new TradeRefreshTask(PhoneBroadcastListener.this), 3 * 1000);
							}
							if (shouldUpdateAuth) {
								shouldUpdateAuth = false;
								new Handler().postDelayed(new AuthUpdateTask(PhoneBroadcastListener.this), 3 * 1000);
							}

							LogUtil.e("挂断");
						}
					}
					break;
			}
		}

	}
}
