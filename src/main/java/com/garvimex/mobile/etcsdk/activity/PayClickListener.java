package com.garvimex.mobile.etcsdk.activity;

import android.content.Intent;
import android.view.View;

import com.garvimex.mobile.etcsdk.entity.OrderDto;

// 支付: 进入订单详情
class PayClickListener implements View.OnClickListener {
	final MyListView.OrderAdapter adapter;
	final OrderDto order;

	PayClickListener(MyListView.OrderAdapter adapter, OrderDto order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		MyListView activity = (MyListView) v.getContext();
		Intent intent = new Intent(activity, EtcOrderDetailsActivity.class);
		intent.putExtra("style", activity.style);
		intent.putExtra("seqNo", order.getSeqNo());
		intent.putExtra("orderState", order.getState());
		activity.startActivity(intent);
	}
}
