package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * Saves the template name: returns it as "result" with result code 1.
 */
class ModuleNameConfirmListener implements View.OnClickListener {
	final ModuleNameActivity activity;

	ModuleNameConfirmListener(ModuleNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = activity.editText.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			activity.showToast("请输入模板名称");
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("result", name);
		activity.setResult(1, intent);
		activity.finish();
	}
}
