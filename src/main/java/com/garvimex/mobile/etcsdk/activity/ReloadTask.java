package com.garvimex.mobile.etcsdk.activity;

// 重新加载后刷新
class ReloadTask implements Runnable {
	final MyListView activity;

	ReloadTask(MyListView activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
