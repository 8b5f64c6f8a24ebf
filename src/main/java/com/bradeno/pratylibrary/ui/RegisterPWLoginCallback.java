/*
 * Completes the register-password flow once the follow-up login returns. Failure closes every
 * activity through AppManager, finishes this one and reports a failed register to TFPartyClient.
 * Success saves the login with the constructor's mobile, password and MAC address, updates the
 * device token, finishes, reports success and sends an EventCenter event.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.baselib.utils.AppManager;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.pratylibrary.presenter.LoginManager;
import com.bradeno.pratylibrary.utils.EventCenter;

class RegisterPWLoginCallback implements ErrorCallback {
	final RegisterPWActivity activity;
	/**
	 * These three values are captured when the login is started and are used only on success, for
	 * saveLoginInfo.
	 */
	final String mobile;
	final String password;
	final String macAddress;

	RegisterPWLoginCallback(final RegisterPWActivity activity, final String mobile, final String password, final String macAddress) {
		this.activity = activity;
		this.mobile = mobile;
		this.password = password;
		this.macAddress = macAddress;
	}

	@Override
	public void onFailure(int errorType, String errorMsg) {
		AppManager.getAppManager().finishAllActivity();
		activity.finish();
		// The report uses activity.phoneNumber, not the mobile passed to the constructor.
		TFPartyClient.getInstance().onActionResult(activity.phoneNumber, TFPartyClient.ActionType.register, false);
	}

	@Override
	public void onResponse(BaseResponse response) {
		final LoginResponse loginResponse = (LoginResponse) response;
		LoginManager.getInstance().saveLoginInfo(activity, loginResponse, mobile, password, macAddress, false);
		// The device token update runs after saveLoginInfo, once the login is stored.
		LoginManager.getInstance().updateDeviceToken(activity);
		activity.finish();
		TFPartyClient.getInstance().onActionResult(activity.phoneNumber, TFPartyClient.ActionType.register, true);
		EventCenter.getInstance().sendEvent();
	}
}
