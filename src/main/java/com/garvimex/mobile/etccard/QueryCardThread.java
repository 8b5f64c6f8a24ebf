/*
 * Worker thread that makes the card lookup call off the UI thread. It then posts a
 * QueryCardResultTask through runOnUiThread, so listener calls and view changes happen on the main
 * thread.
 */
package com.garvimex.mobile.etccard;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.callback2.TextListener;
import com.soldavan.cardsdk.d_2;

class QueryCardThread extends Thread {
	
	
	final EtcCardManager manager;
	private final String cardNo;
	private final Activity activity;
	private final LinearLayout layout;
	private final TextListener callback;
	
	QueryCardThread(EtcCardManager manager, String cardNo, Activity activity, LinearLayout layout, TextListener callback) {
		this.manager = manager;
		this.cardNo = cardNo;
		this.activity = activity;
		this.layout = layout;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		super.run();
		// The card number goes through ParentActivity.formatCardNo before the call, and the
		// returned string is handed unchanged to the result task.
		String content = d_2.a().c(ParentActivity.formatCardNo(cardNo));
		activity.runOnUiThread(new QueryCardResultTask(this, layout, content, callback));
	}
}
