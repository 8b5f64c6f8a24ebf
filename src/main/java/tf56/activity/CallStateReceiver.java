/*
 * Forwards call broadcasts to CallActivity. An outgoing-call broadcast clears the activity's
 * inCall flag. Any other action sets inCall and registers the activity's phoneListener for
 * call-state changes with the TelephonyManager.
 */
package tf56.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

class CallStateReceiver extends BroadcastReceiver{
	final CallActivity activity;
	CallStateReceiver(CallActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.e("CallActivity", "action:"+ action);
		// Only the two actions registered in CallActivity.onStart reach this receiver, so the else
		// branch handles phone-state broadcasts.
		if(action.equals(Intent.ACTION_NEW_OUTGOING_CALL)){
			activity.inCall = false;
			Log.e("CallActivity", "call OUT:"+intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
		} else {
			activity.inCall = true;
			TelephonyManager tm =(TelephonyManager)
			context.getSystemService(Context.TELEPHONY_SERVICE);
			tm.listen(activity.phoneListener,PhoneStateListener.LISTEN_CALL_STATE);
		}
	}
	
}
