/*
 * Routes the CountView events of a phone-change request back into PartyLinkModityPhoneActivity.
 * Loading is dismissed through its viewHelper, loaded messages are toasted, showError opens a
 * dialog with the loadingMessage string, and onCountError closes the screen, returning the
 * activity's current phone.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.iview.CountView;

class ModifyPhoneResultCallback implements CountView {
	final PartyLinkModityPhoneActivity activity;

	ModifyPhoneResultCallback(PartyLinkModityPhoneActivity modityphoneactivity) {
		activity = modityphoneactivity;
	}

	@Override
	public void hideLoading(int i) {
		activity.viewHelper.dismissLoading();
	}

	@Override
	public void onCountError(String message) {
		Intent intent = new Intent();
		// "new_num" is the same extra key that ModifyPhoneReturnClickListener sets, so the caller
		// reads one key on either path.
		intent.putExtra("new_num", activity.phone);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onCountLoaded(int code, int requestCode, String message) {
		activity.showToast(message);
	}

	@Override
	public void showError(int i) {
		activity.viewHelper.showDialog(activity, activity.getString(ResourceIds.String2.loadingMessage), null);
	}
}
