/*
 * Click listener that passes its stored tel number to the activity's callPhone whenever the view
 * is clicked.
 */
package com.bradeno.tradeowner.base;

import android.view.View;

class CallPhoneClickListener implements View.OnClickListener{

	final BaseWebViewActivity activity;
	final String tel;

	CallPhoneClickListener(final BaseWebViewActivity activity, final String tel) {
		this.activity = activity;
		this.tel = tel;
	}

	@Override
	public void onClick(View v) {
		this.activity.callPhone(this.tel);
	}

}
