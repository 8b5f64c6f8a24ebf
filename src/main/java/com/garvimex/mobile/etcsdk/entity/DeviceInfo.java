/*
 * Mutable holder for six string fields that describe a terminal, a device, an app key, a user and
 * an app version. Each field is read and written through a plain getter and setter pair.
 */
package com.garvimex.mobile.etcsdk.entity;

/**
 * 
 * 设备信息
 *
 */
public class DeviceInfo {

	private String terminalNo;
	private String terminalType;
	private String deviceId;
	private String appKey;
	private String userId;
	private String appVersion;
	
	/**
	 * The empty constructor leaves every field null, so callers fill the fields through the
	 * setters before reading them.
	 */
	public DeviceInfo(){}
	
	
	public String getTerminalNo() {
		return terminalNo;
	}
	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}
	
	
	public String getTerminalType() {
		return terminalType;
	}
	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}
	
	
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	
	public String getAppKey() {
		return appKey;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	
}
