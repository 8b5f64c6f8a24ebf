package com.garvimex.mobile.etcsdk.activity;

import android.view.View;

import com.garvimex.mobile.widget.DialogBuilder;

// 取消: 关闭提示框 / 订单列表的取消按钮(不显示)
class CancelClickListener implements View.OnClickListener {
	final BaseReadEtc activity;
	final DialogBuilder dialog;

	CancelClickListener(BaseReadEtc activity, DialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	CancelClickListener(MyListView.OrderAdapter adapter) {
		this.activity = null;
		this.dialog = null;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
