/*
 * Uploads statistic event 37 with an empty payload, then opens ContactActivity for a result under
 * request code 101, so its answer returns through the activity's onActivityResult with that code.
 */
package com.bradeno.tradeowner.base;

import android.content.Intent;

import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.contact.ui.ContactActivity;

import org.json.JSONObject;

class OpenContactTask implements Runnable{

	final BaseWebViewActivity activity;

	OpenContactTask(BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		StatisticsApi.uploadStatistic(activity, 37, new JSONObject(), true);
		this.activity.startActivityForResult(new Intent(this.activity, ContactActivity.class), 101);
	}
}
