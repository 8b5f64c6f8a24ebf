/*
 * Handles the login that follows merchant registration. A CODE_PROTECTED failure closes all
 * activities and opens LoginForSecurityActivity with the party name and password. Any other
 * failure closes all activities and jumps to the login page. Success saves the login and reports a
 * successful register to TFPartyClient.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;

import com.bradeno.baselib.utils.AppManager;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.presenter.LoginManager;

class RegisterMerSetLoginCallback implements ErrorCallback {
	final RegisterMerSetActivity activity;

	RegisterMerSetLoginCallback(RegisterMerSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorType, String errorMsg) {
		if (LoginManager.CODE_PROTECTED == errorType) {
			Intent intent = new Intent(activity, LoginForSecurityActivity.class);
			// In the protected case, errorMsg is forwarded as the mobile number extra.
			intent.putExtra("mobilenumber", errorMsg);
			intent.putExtra("partyname", activity.partyName);
			intent.putExtra("password", activity.password);
			// The activity stack is cleared before the security screen is started and this
			// activity finishes.
			AppManager.getAppManager().finishAllActivity();
			activity.startActivity(intent);
			activity.finish();
		} else {
			AppManager.getAppManager().finishAllActivity();
			LoginManager.getInstance().jumpToLoginPage(activity);
			activity.finish();
		}
	}

	@Override
	public void onResponse(BaseResponse response) {
		LoginResponse loginResponse = (LoginResponse) response;
		// The login is saved under activity.phoneNumber and activity.password, with the device MAC
		// address from AppUtil.
		LoginManager.getInstance().saveLoginInfo(activity, loginResponse, activity.phoneNumber, activity.password, AppUtil.getMacAddress(activity), false);
		activity.finish();
		// TFPartyClient is told of success only after saveLoginInfo has returned and this activity
		// has been finished.
		TFPartyClient.getInstance().onActionResult(activity.phoneNumber, TFPartyClient.ActionType.register, true);
	}
}
