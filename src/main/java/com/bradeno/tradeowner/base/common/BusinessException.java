package com.bradeno.tradeowner.base.common;

/**
 * 业务异常：errorCode 为错误码（如 1002 网络异常、2 服务端返回的错误），errorStr 为给用户看的说明
 */
public class BusinessException extends Exception {
	private final int errorCode;
	private final String errorStr;

	public BusinessException(int errorCode, String errorStr) {
		super(errorStr);
		this.errorCode = errorCode;
		this.errorStr = errorStr;
	}

	public BusinessException(int errorCode) {
		this(errorCode, null);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorStr() {
		return errorStr;
	}
}
