package com.soldavan.cardsdk;

import com.soldavan.cardsdk.model.CardRequest;

/**
 * 读卡、圈存过程的回调; 远程圈存时由接入方实现 request (向其服务器申请MAC2、同步结果)
 */
public class CallbackHandler {

	public void onStart() {
	}

	public void seek() {
	}

	public void onProgress(int code, String msg) {
	}

	public void onStatus(int code, String msg) {
	}

	public void onComplete() {
	}

	public void onResult(String result) {
	}

	public void onSuccess(String result) {
	}

	public void onError(String result) {
	}

	public void onError(int code, String msg) {
	}

	/** 申请圈存(MAC2), 返回服务器应答JSON */
	public String request(CardRequest card) throws Exception {
		throw new MyException("no remote load handler");
	}

	/** 同步圈存结果, 返回服务器应答JSON */
	public String request(int loadResult, CardRequest card) throws Exception {
		throw new MyException("no remote load handler");
	}
}
