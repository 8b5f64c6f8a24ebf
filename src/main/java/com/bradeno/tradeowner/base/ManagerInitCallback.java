/*
 * Plugin-load callback: when the Interface instance arrives, it is asked to run the
 * "manager"/"init" action with the activity wrapped in a ContextWrapper, code 1001 and an empty
 * Bundle.
 */
package com.bradeno.tradeowner.base;

import android.os.Bundle;

import com.bradeno.interf.ContextWrapper;
import com.bradeno.interf.Interface;
import com.bradeno.tradeowner.common.api.PlugApi.ResultCallback;

class ManagerInitCallback implements ResultCallback<Interface> {

	final BaseWebViewActivity activity;

	ManagerInitCallback(final BaseWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Interface instance) {
		instance.doAction("manager", "init", new ContextWrapper(this.activity), 1001,
				new Bundle());
	}

	@Override
	public void onFailed(String errMessage) {

	}
}
