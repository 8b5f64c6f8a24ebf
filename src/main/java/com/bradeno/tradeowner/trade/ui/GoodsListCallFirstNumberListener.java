package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.trade.utils.TradeUtils;

import org.json.JSONObject;

/**
 * Goods hall phone dialog: calls number index of the owner (0 here, 1 in GoodsListCallSecondNumberListener).
 * incomingNumber is set first, so the callkeeptime broadcast can record this call's duration.
 */
class GoodsListCallFirstNumberListener implements View.OnClickListener {
	final GoodsListActivity activity;
	final String[] numbers;
	final Dialog dialog;
	final JSONObject callJson;
	final int index;

	GoodsListCallFirstNumberListener(GoodsListActivity activity, Dialog dialog,
			String[] numbers, JSONObject json) {
		this(activity, dialog, numbers, json, 0);
	}

	GoodsListCallFirstNumberListener(GoodsListActivity activity, Dialog dialog,
			String[] numbers, JSONObject json, int index) {
		this.activity = activity;
		this.dialog = dialog;
		this.numbers = numbers;
		this.callJson = json;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		this.activity.incomingNumber = this.numbers[index];
		TradeUtils.saveContactPhone(numbers[index]);
		if (Build.VERSION.SDK_INT >= 19) {
			int check = AppUtil.checkOp(this.activity, "CALL_PHONE");
			if (check != 0) {
				this.activity.showToast("您关闭了访问电话的权限，请在系统设置中开启");
				return;
			}
		}
		JsonUtil.putJson(this.callJson, "phonetype", "normalcall");
		StatisticsApi.uploadStatistic(this.activity, 44, this.callJson, true);
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numbers[index]));
		this.activity.startActivity(intent);
	}
}
