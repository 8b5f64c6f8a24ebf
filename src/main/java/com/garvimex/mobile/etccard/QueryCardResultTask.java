/*
 * UI-thread step of a card query. It reads the numeric result code from the reply, reports desc
 * through onFailure when the code is nonzero, and passes the whole reply to onSuccess when it is
 * 0. It then hides the progress layout.
 */
package com.garvimex.mobile.etccard;

import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback2.TextListener;
import com.garvimex.mobile.util.ErrorLogger;
import com.garvimex.mobile.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class QueryCardResultTask implements Runnable {
	
	
	final QueryCardThread thread;
	private final LinearLayout layout;
	private final String result;
	private final TextListener callback;
	
	QueryCardResultTask(QueryCardThread thread, LinearLayout layout, String result, TextListener callback) {
		this.thread = thread;
		this.layout = layout;
		this.result = result;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject(result);
			Integer errCode = Integer.valueOf(JsonUtils.JsonUtil2.getString(json, "result"));
			if (errCode != 0) {
				callback.onFailure(JsonUtils.JsonUtil2.getString(json, "desc"));
			} else {
				callback.onSuccess(result);
			}
		} catch (JSONException e) {
			ErrorLogger.error(e.toString());
			// Text that is not JSON reaches the listener as a failure with an empty message.
			callback.onFailure("");
		} finally {
			// The finally block hides the layout whichever branch runs, including the
			// JSONException path.
			layout.setVisibility(View.GONE);
		}
	}
}
