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
	final EtcOrderDetailsActivity owner;
	final String params;

	LoadDetailRunnable(EtcOrderDetailsActivity activity, String params) {
		this.owner = activity;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			HttpHelper.postJson(owner, params, ServerConfig.SECURE_BASE_URL + "/app/order/details/query",
					new LoadingResponseCallback(owner, owner.progressView) {
						@Override
						public void onSuccess(String response) {
							try {
								JSONObject body = new JSONObject(response).getJSONObject("body");
								owner.plateView.setText(body.optString("plateNum"));
								owner.amountView.setText(body.optString("amount"));
								owner.orderStateView.setText(body.optString("state"));
								JSONArray list = body.optJSONArray("itemList");
								owner.orderItems.clear();
								for (int i = 0; list != null && i < list.length(); i++) {
									owner.orderItems.add(OrderItem.fromJson(list.getJSONObject(i)));
								}
								owner.adapter.notifyDataSetChanged();
								owner.updateButtons();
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
