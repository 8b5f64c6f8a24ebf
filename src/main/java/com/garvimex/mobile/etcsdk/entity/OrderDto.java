package com.garvimex.mobile.etcsdk.entity;

import org.json.JSONObject;

/**
 * 稽核订单
 */
public class OrderDto {
	private String seqNo;
	private String state;
	private String amount;
	private String time;
	private String plateNumber;
	private String startFee;
	private String endFee;
	private String payType;

	/**
	 * 从接口返回的JSON取值, 缺少的字段为""
	 */
	public static OrderDto fromJson(JSONObject obj) {
		OrderDto e = new OrderDto();
		e.seqNo = obj.optString("seqNo");
		e.state = obj.optString("state");
		e.amount = obj.optString("amount");
		e.time = obj.optString("time");
		e.plateNumber = obj.optString("plateNumber");
		e.startFee = obj.optString("startFee");
		e.endFee = obj.optString("endFee");
		e.payType = obj.optString("payType");
		return e;
	}

	public String getSeqNo() {
		return seqNo;
	}

	public String getState() {
		return state;
	}

	public String getAmount() {
		return amount;
	}

	public String getTime() {
		return time;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public String getStartFee() {
		return startFee;
	}

	public String getEndFee() {
		return endFee;
	}

	public String getPayType() {
		return payType;
	}
}
