package com.example.obuserviceyn20160731;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

/**
 * 界面消息: 0xa0 为提示文字; 其他为收到指令应答(记下时刻和用时)
 */
class UiHandler extends Handler {

	final MainActivity activity;

	UiHandler(MainActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0xa0) {
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.endTimeMillis = System.currentTimeMillis();
		Log.i(activity.logTag, "用时 " + (activity.endTimeMillis - activity.startTimeMillis) + "ms");
	}
}
