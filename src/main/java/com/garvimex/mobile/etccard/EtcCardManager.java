/*
 * Lazily created singleton that sends ETC card requests. Adding a card and updating its note are
 * posted as JSON over HTTP with loading callbacks. A card query runs on a worker thread and
 * reports back on the UI thread. Exceptions thrown while posting are logged, not passed to the
 * callback, so the caller hears nothing in that case.
 */
package com.garvimex.mobile.etccard;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback2.ResultListener;
import com.garvimex.mobile.callback2.TextListener;
import com.garvimex.mobile.net.HttpHelper;
import com.garvimex.mobile.net.JsonParams;
import com.garvimex.mobile.net.ServerConfig;
import com.garvimex.mobile.util.ErrorLogger;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public class EtcCardManager {
	
	
	private static final int RETRY_COUNT = 2;
	
	public static EtcCardManager instance;
	
	/**
	 * Creates the instance on first use; the second null check inside the lock stops two threads
	 * from both creating one.
	 */
	public static EtcCardManager getInstance() {
		if (instance == null) {
			synchronized (EtcCardManager.class) {
				if (instance == null) {
					instance = new EtcCardManager();
				}
			}
		}
		return instance;
	}
	
	public void addCard(Activity activity, String city, String obuId, String note, String cardNo, Boolean canUodate,
                        LinearLayout progressLayout, ResultListener callback) {
		
		final String[][] paramPairs = {};

		// The pairs become a JSON object, which is sent as a string to /app/etccard/add under
		// SECURE_BASE_URL together with an AddCardCallback.
		String json = JsonParams.fromPairs(paramPairs).toString();
		try {
			HttpHelper.postJson(activity, json, ServerConfig.SECURE_BASE_URL + "/app/etccard/add",
					new AddCardCallback(this, activity, progressLayout, callback));
		} catch (ClientProtocolException e) {
			ErrorLogger.error(e.toString());
		} catch (IOException e) {
			ErrorLogger.error(e.toString());
		}
	}
	
	public void updateNote(Activity activity, String city, String note, LinearLayout progressLayout,
                           ResultListener callback) {
		
		final String[][] paramPairs = {};

		// Same steps as addCard, but the body goes to /app/etccard/updatenote with an
		// UpdateNoteCallback.
		String json = JsonParams.fromPairs(paramPairs).toString();
		try {
			HttpHelper.postJson(activity, json, ServerConfig.SECURE_BASE_URL + "/app/etccard/updatenote",
					new UpdateNoteCallback(this, activity, progressLayout, callback));
		} catch (ClientProtocolException e) {
			ErrorLogger.error(e.toString());
		} catch (IOException e) {
			ErrorLogger.error(e.toString());
		}
	}
	
	public void queryCard(Activity activity, LinearLayout progressLayout, String cardNo, TextListener callback) {
		// The progress layout is shown here and hidden by QueryCardResultTask once the result is
		// back on the UI thread.
		progressLayout.setVisibility(View.VISIBLE);
		new QueryCardThread(this, cardNo, activity, progressLayout, callback).start();
	}
}
