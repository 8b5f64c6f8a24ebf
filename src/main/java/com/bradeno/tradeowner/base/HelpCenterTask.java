/*
 * Opens OnlineHtmlActivity with a fixed title and a help page URL made by appending a relative
 * path with type=1 to ServerConfig.staticHtmlUrl. Because nothing is inserted between them,
 * staticHtmlUrl has to end with a slash.
 */
package com.bradeno.tradeowner.base;

import android.content.Intent;

import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.common.ui.OnlineHtmlActivity;

class HelpCenterTask implements Runnable{

	final BaseWebViewActivity activity;

	HelpCenterTask(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent h5 = new Intent(this.activity, OnlineHtmlActivity.class);
		h5.putExtra("title", "\u5e2e\u52a9\u4e2d\u5fc3");
		h5.putExtra("url", ServerConfig.staticHtmlUrl + "h5/view/p_help.html?type=1");
		this.activity.startActivity(h5);
	}

}
