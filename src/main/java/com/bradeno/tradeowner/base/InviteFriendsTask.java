/*
 * Opens WebViewPureActivitu with a fixed title and an invite page URL under
 * ServerConfig.staticHtmlUrl. As with the help page, the relative path is appended directly with
 * no separator, so the base must end with a slash.
 */
package com.bradeno.tradeowner.base;

import android.content.Intent;

import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.trade.ui.WebViewPureActivitu;

class InviteFriendsTask implements Runnable{

	final BaseWebViewActivity activity;

	InviteFriendsTask(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent baseWebViewIntent = new Intent(this.activity, WebViewPureActivitu.class);
		baseWebViewIntent.putExtra("title", "\u9080\u8bf7\u597d\u53cb");
		baseWebViewIntent.putExtra("url", ServerConfig.staticHtmlUrl + "activities/aprilActivitie/invitefriends/index.html");
		this.activity.startActivity(baseWebViewIntent);
	}

}
