package com.garvimex.mobile.etcsdk.entity;

import org.json.JSONObject;

/**
 * 消费记录：deviceId 站名, appKey 金额, terminalNo 时间, terminalType 地点, userId 分组(月份), version 分组消费合计
 */
public class ConsumeRecord {
	private String deviceId;
	private String appKey;
	private String terminalNo;
	private String terminalType;
	private String userId;
	private String version;

	/**
	 * 从接口返回的JSON取值, 缺少的字段为""
	 */
	public static ConsumeRecord fromJson(JSONObject obj) {
		ConsumeRecord e = new ConsumeRecord();
		e.deviceId = obj.optString("deviceId");
		e.appKey = obj.optString("appKey");
		e.terminalNo = obj.optString("terminalNo");
		e.terminalType = obj.optString("terminalType");
		e.userId = obj.optString("userId");
		e.version = obj.optString("version");
		return e;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getTerminalNo() {
		return terminalNo;
	}

	public String getTerminalType() {
		return terminalType;
	}

	public String getUserId() {
		return userId;
	}

	public String getVersion() {
		return version;
	}
}
