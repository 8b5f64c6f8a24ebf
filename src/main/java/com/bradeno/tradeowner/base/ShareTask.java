/*
 * Prepares a share by writing every setting into ShareConfig's static fields, then opens
 * ShareActivity for a result under request code 1000. The intent carries no extras, so these
 * statics are the only channel, and each run overwrites the values of the one before.
 */
package com.bradeno.tradeowner.base;

import android.content.Intent;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.share.config.ShareConfig;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.tradeowner.common.config.ApiUrls;

class ShareTask implements Runnable{

	final BaseWebViewActivity activity;
	final String shareFrom;
	final String title;
	final String content;
	final String imageUrl;
	final String extra;

	ShareTask(final BaseWebViewActivity activity, final String shareFrom, final String title, final String content, final String imageUrl, final String extra) {
		this.activity = activity;
		this.shareFrom = shareFrom;
		this.title = title;
		this.content = content;
		this.imageUrl = imageUrl;
		this.extra = extra;
	}

	@Override
	public void run() {
		
		// Share source "fromActivities" maps to "fromActivity" with seven platform ids; any other
		// source gets "fromBrocast" and the same list without 5.
		if(this.shareFrom.equals("fromActivities")){
			ShareConfig.source = "fromActivity";
			ShareConfig.platforms = new int[] { 1, 4, 2, 3, 5, 6, 7 };
		}else{
			ShareConfig.source = "fromBrocast";
			ShareConfig.platforms = new int[] { 1, 4, 2, 3, 6, 7 };
		}

		ShareConfig.title = this.title;
		ShareConfig.content = this.content;
		// A null or empty content falls back to the title, e.g. title "Sale" with content ""
		// shares "Sale" as both.
		if(content == null || content.equals(""))
			ShareConfig.content = this.title;

		ShareConfig.imageUrl = this.imageUrl;
		if(ShareConfig.imageUrl != null && ShareConfig.imageUrl.startsWith("https")){
			ShareConfig.imageUrl = ShareConfig.imageUrl.replaceFirst("https", "http");
		}
		ShareConfig.thumbResId = R.drawable.common_share_icon;
		// Token, app type and target URL come from fixed sources, not from the task's arguments.
		ShareConfig.token = BradenoCommUtil.getToken();
		ShareConfig.appType = "adapp";
		ShareConfig.extra = this.extra;
		ShareConfig.url = ApiUrls.tradeDetailUrl;
		Intent shareItent = new Intent(this.activity, ShareActivity.class);
		this.activity.startActivityForResult(shareItent, 1000);
	}

}
