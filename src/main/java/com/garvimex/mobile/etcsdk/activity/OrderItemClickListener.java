package com.garvimex.mobile.etcsdk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvimex.mobile.etcsdk.entity.OrderDto;

// 点击订单进入订单详情
class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final MyListView activity;

	OrderItemClickListener(MyListView activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderDto order = (OrderDto) activity.items.get(position);
		Intent intent = new Intent(activity, EtcOrderDetailsActivity.class);
		intent.putExtra("style", activity.style);
		intent.putExtra("seqNo", order.getSeqNo());
		intent.putExtra("orderState", order.getState());
		intent.putExtra("payType", "".equals(order.getPayType()) ? 1 : Integer.valueOf(order.getPayType()));
		activity.startActivity(intent);
	}
}
