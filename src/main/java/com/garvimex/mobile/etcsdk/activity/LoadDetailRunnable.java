package com.garvimex.mobile.etcsdk.activity;

import com.garvimex.mobile.callback2.LoadingResponseCallback;
import com.garvimex.mobile.etcsdk.entity.OrderItem;
import com.garvimex.mobile.net.HttpHelper;
import com.garvimex.mobile.net.ServerConfig;
import com.garvimex.mobile.util.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONObject;

// 查询订单详情: body.plateNum, body.amount, body.state, body.itemList
class LoadDetailRunnable implements Runnable {
	final EtcOrderDetailsActivity activity;
	final String params;

	LoadDetailRunnable(EtcOrderDetailsActivity activity, String params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			HttpHelper.postJson(activity, params, ServerConfig.SECURE_BASE_URL + "/app/order/details/query",
					new LoadingResponseCallback(activity, activity.progressView) {
						@Override
						public void onSuccess(String response) {
							try {
								JSONObject body = new JSONObject(response).getJSONObject("body");
								activity.plateView.setText(body.optString("plateNum"));
								activity.amountView.setText(body.optString("amount"));
								activity.orderStateView.setText(body.optString("state"));
								JSONArray list = body.optJSONArray("itemList");
								activity.orderItems.clear();
								for (int i = 0; list != null && i < list.length(); i++) {
									activity.orderItems.add(OrderItem.fromJson(list.getJSONObject(i)));
								}
								activity.adapter.notifyDataSetChanged();
								activity.updateButtons();
							} catch (Exception e) {
								ErrorLogger.logError(e.toString());
							}
						}
					});
		} catch (Exception e) {
			ErrorLogger.logError(e.toString());
		}
	}
}
