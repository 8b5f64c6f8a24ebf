package com.soldavan.cardsdk;

/**
 * 读卡结果回调
 */
public abstract class CardCallback extends CallbackHandler {

	@Override
	public abstract void onResult(String result);
}
