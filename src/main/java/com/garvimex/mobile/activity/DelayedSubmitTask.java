/*
 * Posted by DelayedClickListener, this runnable calls the activity's submitCard with a
 * SubmitCallback tied to this task. Network exceptions from that call are only printed, so the
 * user sees no message for them.
 */
package com.garvimex.mobile.activity;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

class DelayedSubmitTask implements Runnable {
	
	
	final DelayedClickListener clickListener;
	
	DelayedSubmitTask(DelayedClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		try {
			clickListener.owner.submitCard(new SubmitCallback(this));
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
