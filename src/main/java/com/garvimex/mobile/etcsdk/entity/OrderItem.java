package com.garvimex.mobile.etcsdk.entity;

import org.json.JSONObject;

/**
 * 订单明细条目
 */
public class OrderItem {
	private String name;
	private String amount;
	private String discount;
	private String payAmount;
	private String state;
	private String time;

	/**
	 * 从接口返回的JSON取值, 缺少的字段为""
	 */
	public static OrderItem fromJson(JSONObject obj) {
		OrderItem e = new OrderItem();
		e.name = obj.optString("name");
		e.amount = obj.optString("amount");
		e.discount = obj.optString("discount");
		e.payAmount = obj.optString("payAmount");
		e.state = obj.optString("state");
		e.time = obj.optString("time");
		return e;
	}

	public String getName() {
		return name;
	}

	public String getAmount() {
		return amount;
	}

	public String getDiscount() {
		return discount;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public String getState() {
		return state;
	}

	public String getTime() {
		return time;
	}
}
