/*
 * Startup screen. On creation it collects the device fingerprint, starts PhoneReceiveService and
 * runs a local update check whose result goes to StartupResultListener. fetchData posts a delayed
 * party request through the shared mHandler, and onDestroy clears that handler's queue.
 */
package com.bradeno.tradeowner.common.ui;

import android.content.Intent;
import android.os.Bundle;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.fingerprint.DeviceFingerprint;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.NetworkUtil;
import com.bradeno.pratylibrary.service.PhoneReceiveService;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.update.UpdateChecker;

public class StartupActivity extends BaseActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.e("StartupActivity","onCreate");
		setContentView(R.layout.startup);
		initData();
	}

	private void checkVersion(){
		UpdateChecker updateChecker = new UpdateChecker();
		updateChecker.setCallback(new StartupResultListener(this));
		updateChecker.checkLocalUpdate(this);
	}

	final void fetchData(int delayTime) {
		requestData(delayTime);

	}

	private void requestData(int delayTime) {
		// Having no network only shows a toast; the request is still posted.
		if (!NetworkUtil.isNetWorkAvailable(this)) {
			this.showToast(getString(R.string.http_error));
		}
		// The delayed request runs through mHandler, so its result is handled on this activity's
		// handler.
		TFPartyApi.postPartyDelayed(this, this.mHandler, delayTime);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {
		DeviceFingerprint.collectFingerprint();
		startService(new Intent(this, PhoneReceiveService.class));
		checkVersion();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any pending delayed request or message so that nothing reaches this activity
		// after it is destroyed.
		this.mHandler.removeCallbacksAndMessages(null);
	}
}
