/*
 * Request values for an ETC number and a price, where originalPrice starts equal to price. A later
 * setPrice changes price alone and leaves originalPrice at its first value. Sign and status are
 * set only through their setters.
 */
package com.garvimex.mobile.etcsdk.entity;

public class EtcRequestParams {
	private String etcNo;
	private String price;
	private String sign;
	private String originalPrice;
	private String status;
	private String jsonData;
	

	public String getEtcNo() {
		return etcNo;
	}

	public void setEtcNo(String etcNo) {
		this.etcNo = etcNo;
	}
	
	
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
	
	
	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
	
	
	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}
	
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	
	public String getJsonData() {
		return jsonData;
	}


	// 原始金额初始与金额相同
	public EtcRequestParams(String etcNo, String price, String jsonData) {	
		this.etcNo = etcNo;
		this.price = price;
		this.originalPrice = price;
		this.jsonData = jsonData;
	}	
	

	/**
	 * Works like the three-argument constructor but takes no JSON data, so jsonData stays null
	 * and, with no setter, cannot be filled later.
	 */
	public EtcRequestParams(String notEncodeEtcno, String price) {
		super();
		this.etcNo = notEncodeEtcno;
		this.price = price;
		this.originalPrice = price;
	}
	
}
