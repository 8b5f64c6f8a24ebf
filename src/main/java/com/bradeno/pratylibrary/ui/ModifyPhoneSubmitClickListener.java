/*
 * Handles the submit click of PartyLinkModityPhoneActivity in one of two modes, chosen by its
 * action field. "modify_fix" checks a fixed-line number locally and returns it to the caller; any
 * other action validates the input and calls submit.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.ResourceIds;

class ModifyPhoneSubmitClickListener implements View.OnClickListener {
	final PartyLinkModityPhoneActivity activity;

	ModifyPhoneSubmitClickListener(PartyLinkModityPhoneActivity modityphoneactivity) {
		activity = modityphoneactivity;
	}

	@Override
	public void onClick(View view) {
		// Calling equals on the constant keeps a null action from throwing, and a null action
		// takes the validate-and-submit branch.
		if ("modify_fix".equals(activity.action)) {
			// Trimming keeps surrounding spaces from failing isHomeNumber and from reaching the
			// returned "fix_num" extra.
			String s = activity.phoneInput.getText().toString().trim();
			if (!TextUtils.isEmpty(s) && AppUtil.isHomeNumber(s)) {
				Intent intent = new Intent();
				intent.putExtra("fix_num", s);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			} else {
				activity.showToast(activity.getString(ResourceIds.String2.fixNumError));
			}
		} else if (activity.validateInput(true)) {
			activity.submit();
		}
	}
}
