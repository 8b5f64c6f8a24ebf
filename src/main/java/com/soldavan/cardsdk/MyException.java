package com.soldavan.cardsdk;

/**
 * 读卡、设备或网络步骤失败
 */
public class MyException extends Exception {

	public MyException(String message) {
		super(message);
	}
}
