/*
 * LifecycleHandler whose onData copies the Boolean it receives into the activity's isRenZhen flag;
 * onError leaves that flag unchanged.
 */
package com.bradeno.tradeowner.base;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class RealNameCallback extends LifecycleHandler{

	final BaseWebViewActivity activity;

	RealNameCallback(final BaseWebViewActivity activity, final Object target) {
		super(target);
		this.activity = activity;
	}

	@Override
	public void onError(int code, String msg) {
		
	}

	@Override
	public void onData(Object data) {
		this.activity.isRenZhen = (Boolean)data;
	}

}
