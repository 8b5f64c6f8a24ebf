package com.bradeno.tradeowner.tfmessage.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框有文字时显示发送按钮，否则显示附加功能按钮
 */
class InputTextWatcher implements TextWatcher {
	final ChatActivity activity;

	InputTextWatcher(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			activity.sendButton.setVisibility(View.GONE);
			activity.attachButton.setVisibility(View.VISIBLE);
		} else {
			activity.sendButton.setVisibility(View.VISIBLE);
			activity.attachButton.setVisibility(View.GONE);
		}
	}
}
