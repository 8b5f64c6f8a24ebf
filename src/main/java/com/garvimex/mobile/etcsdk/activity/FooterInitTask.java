package com.garvimex.mobile.etcsdk.activity;

// 列表加载后刷新
class FooterInitTask implements Runnable {
	final MyListView activity;

	FooterInitTask(MyListView activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
