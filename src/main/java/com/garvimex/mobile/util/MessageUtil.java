package com.garvimex.mobile.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class MessageUtil {

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void log(String msg) {
		Log.i("garvimex", msg);
	}
}
