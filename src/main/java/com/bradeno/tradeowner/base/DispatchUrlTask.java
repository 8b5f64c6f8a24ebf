/*
 * Hands a URL to DispatchActivity as the "url" extra. NO_HISTORY keeps DispatchActivity off the
 * back stack once it is left, and a null URL starts nothing.
 */
package com.bradeno.tradeowner.base;

import android.content.Intent;

import com.bradeno.tradeowner.common.ui.DispatchActivity;

class DispatchUrlTask implements Runnable{
	
	final BaseWebViewActivity activity;
	final String url;

	DispatchUrlTask(final BaseWebViewActivity activity, final String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		if (this.url != null) {
			Intent dis = new Intent(this.activity, DispatchActivity.class);
			dis.putExtra("url", this.url);
			dis.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			this.activity.startActivity(dis);
		}
	}

}
