/*
 * Starts RegisterMerSetActivity with the number, the verify code, business role "4" and the same
 * partytype string as the agent choice. It then finishes RegisterMerchantActivity, removing it
 * from the back stack.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class RegisterMerchantEnterpriseClickListener implements android.view.View.OnClickListener {
	final RegisterMerchantActivity activity;

	RegisterMerchantEnterpriseClickListener(final RegisterMerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		Intent intent = new Intent(activity, RegisterMerSetActivity.class);
		intent.putExtra("number", activity.number);
		intent.putExtra("code", activity.verifyCode);
		intent.putExtra("bussinessrole", "4");
		intent.putExtra("partytype", "\u4F01\u4E1A");
		activity.startActivity(intent);
		activity.finish();
	}
}
