package com.garvimex.mobile.etcsdk.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garvimex.mobile.util.MessageUtil;

// 蓝牙读卡消息
class CardReadHandler extends Handler {
	final ReadETCBlueTooth activity;

	CardReadHandler(ReadETCBlueTooth activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		MessageUtil.log(String.valueOf(msg.obj));
	}
}
