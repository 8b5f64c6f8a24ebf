package com.bradeno.tradeowner.base.common;

/**
 * 后台任务的结果回调：即 LifecycleHandler，tag 为所属界面（Activity 或 Fragment），界面结束后不再回调
 */
public abstract class ResultCallback extends LifecycleHandler {

	public ResultCallback(Object tag) {
		super(tag);
	}

	@Override
	public abstract void onData(Object object);

	@Override
	public abstract void onError(int errorCode, String errorMsg);
}
