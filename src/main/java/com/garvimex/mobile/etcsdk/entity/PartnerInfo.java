package com.garvimex.mobile.etcsdk.entity;

/**
 * 接入方信息
 */
public class PartnerInfo {
	private String partnerId;

	public PartnerInfo(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPartnerId() {
		return partnerId;
	}
}
