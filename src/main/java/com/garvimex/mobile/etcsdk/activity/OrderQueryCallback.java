package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;
import android.widget.LinearLayout;

import com.garvimex.mobile.callback2.LoadingResponseCallback;
import com.garvimex.mobile.etcsdk.entity.OrderDto;
import com.garvimex.mobile.util.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 订单列表返回: body.total 总条数, body.list 本页订单
class OrderQueryCallback extends LoadingResponseCallback {
	final MyListView owner;

	OrderQueryCallback(Thread thread, MyListView activity, LinearLayout loadingView) {
		super(activity, loadingView);
		this.owner = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject body = new JSONObject(response).getJSONObject("body");
			JSONArray list = body.optJSONArray("list");
			if (owner.pageIndex == 1) {
				owner.items.clear();
			}
			for (int i = 0; list != null && i < list.length(); i++) {
				owner.items.add(OrderDto.fromJson(list.getJSONObject(i)));
			}
			owner.totalCount = body.optInt("total", owner.items.size());
			owner.hasMore = owner.items.size() < owner.totalCount;
			owner.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			ErrorLogger.logError(e.toString());
		}
		owner.loading = false;
	}
}
