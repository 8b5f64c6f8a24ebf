package com.bradeno.square.comm;

/**
 * 业务异常：errorCode 为错误码，errorStr 为给用户看的说明
 */
public class BusinessException extends Exception {
	private final int errorCode;
	private final String errorStr;

	public BusinessException(int errorCode, String errorStr) {
		super(errorStr);
		this.errorCode = errorCode;
		this.errorStr = errorStr;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorStr() {
		return errorStr;
	}
}
