/*
 * Behaves the same as CallPhoneClickListener: on click, the stored mobile number goes to the
 * activity's callPhone.
 */
package com.bradeno.tradeowner.base;

import android.view.View;

class CallPhoneOnClickListener implements View.OnClickListener{

	final BaseWebViewActivity activity;
	final String mobile;

	CallPhoneOnClickListener(final BaseWebViewActivity activity, final String mobile) {
		this.activity = activity;
		this.mobile = mobile;
	}

	@Override
	public void onClick(View v) {
		this.activity.callPhone(this.mobile);
	}

}
