/*
 * Handles a tap on the second number in the same call-choice dialog. It dismisses the dialog,
 * stores numbers[1] as the activity's goodsExtra and as the saved contact phone, and gates on the
 * CALL_PHONE app op for API 19 and above. It then adds the phonetype tag, uploads statistic 44 and
 * starts an ACTION_CALL intent for that number.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.trade.utils.TradeUtils;

import org.json.JSONObject;

class CallSecondNumberListener implements View.OnClickListener {
	final GoodsDetailsActivity activity;
	final String[] numbers;
	final Dialog dialog;
	final JSONObject callJson;
	
	CallSecondNumberListener(GoodsDetailsActivity activity, Dialog dialog, 
			String[] numbers, JSONObject json) {
		this.activity = activity;
		this.dialog = dialog;
		this.numbers = numbers;
		this.callJson = json;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		// Requires numbers to hold at least two entries, otherwise this index throws.
		this.activity.goodsExtra = this.numbers[1];
		TradeUtils.saveContactPhone(numbers[1]);
		if (Build.VERSION.SDK_INT>=19) {
			int check=AppUtil.checkOp(this.activity, "CALL_PHONE");	
			LogUtil.e("check", ""+check);
			// Nonzero means the op is refused: a toast is shown and nothing is logged or dialled.
			if(check!=0){
				this.activity.showToast("您关闭了访问电话的权限，请在系统设置中开启");
				return;
			}
		}
		// callJson is the caller's object, so the tag stays on it for later uses.
		JsonUtil.putJson(this.callJson, "phonetype", "normalcall");
		StatisticsApi.uploadStatistic(this.activity, 44, this.callJson, true);
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+numbers[1]));
        this.activity.startActivity(intent);
	}

}
