/*
 * Starts RegisterMerSetActivity with the entered number and verify code, business role "10" and
 * the same partytype string as the enterprise choice. It then finishes RegisterMerchantActivity so
 * that back does not return to it.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class RegisterMerchantAgentClickListener implements android.view.View.OnClickListener {
	final RegisterMerchantActivity activity;

	RegisterMerchantAgentClickListener(final RegisterMerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		Intent intent = new Intent(activity, RegisterMerSetActivity.class);
		intent.putExtra("number", activity.number);
		intent.putExtra("code", activity.verifyCode);
		intent.putExtra("bussinessrole", "10");
		intent.putExtra("partytype", "\u4F01\u4E1A");
		activity.startActivity(intent);
		activity.finish();
	}
}
