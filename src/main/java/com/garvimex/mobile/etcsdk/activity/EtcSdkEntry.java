package com.garvimex.mobile.etcsdk.activity;

/**
 * SDK接入配置
 */
public class EtcSdkEntry {
	public static EtcSdkEntry sdkConfig;

	private final String appKey;

	EtcSdkEntry(String appKey) {
		this.appKey = appKey;
	}

	public String getAppKey() {
		return appKey;
	}
}
