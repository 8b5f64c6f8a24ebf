/*
 * Runnable that passes the title and content to SmsHelper.sendSmsSafe, with the activity as
 * context.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.baselib.utils.SmsHelper;

class ShowMessageTask implements Runnable{
	
	final BaseWebViewActivity activity;
	final String title;
	final String content;

	ShowMessageTask(final BaseWebViewActivity activity, final String title, final String content) {
		this.activity = activity;
		this.title = title;
		this.content = content;
	}

	@Override
	public void run() {
		SmsHelper.sendSmsSafe(this.activity, title, content);
	}

}
