/*
 * Serializable red packet entry with ids, phone, device id, name, type, receive and pay
 * conditions, validity window, amount and state, read through getters only. The single constructor
 * fills eight of these fields. phoneNumber, imei, redPacketId, redPacketType, recType and
 * payCondition keep their defaults of null or 0, because no constructor or setter in the class
 * sets them.
 */
package com.garvimex.mobile.etcsdk.entity;

import java.io.Serializable;

/**
 * 红包实体
 * 
 */
public class RedPackage implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * id
	 */
	private long id;
	/**
	 * 手机号码
	 */
	private String phoneNumber;
	/**
	 * 设备id
	 */
	private String imei;
	/**
	 * 红包ID
	 */
	private long redPacketId;
	/**
	 * 红包名称
	 */
	private String redPacketName;
	/**
	 * 红包类型
	 */
	private String redPacketType;
	/**
	 * 获得类型
	 */
	private String recType;
	/**
	 * 获得类型
	 */
	private String recTypeMsg;
	/**
	 * 使用条件
	 */
	private int payCondition;
	/**
	 * 使用条件
	 */
	private String payConditionMsg;
	/**
	 * 生效时间
	 */
	private String validTime;
	/**
	 * 失效时间
	 */
	private String invalidTime;
	/**
	 * 红包金额
	 */
	private String redPacketAmount;
	/**
	 * 状态
	 */
	private int state;

	public String getRecTypeMsg() {
		return recTypeMsg;
	}

	public String getPayConditionMsg() {
		return payConditionMsg;
	}

	public long getId() {
		return id;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getImei() {
		return imei;
	}

	public long getRedPacketId() {
		return redPacketId;
	}

	public String getRedPacketName() {
		return redPacketName;
	}

	public String getRedPacketType() {
		return redPacketType;
	}

	public String getRecType() {
		return recType;
	}

	public String getRedPacketAmount() {
		return redPacketAmount;
	}

	public int getPayCondition() {
		return payCondition;
	}

	public String getValidTime() {
		return validTime;
	}

	public String getInvalidTime() {
		return invalidTime;
	}

	public int getState() {
		return state;
	}

	/**
	 * id arrives as an int and widens to the long field, so ids above 2147483647 cannot be passed
	 * through this constructor.
	 */
	public RedPackage(int id, String redPacketName, String recTypeMsg,
			String payConditionMsg, String validTime, String invalidTime,
			String redPacketAmount, int state) {
		super();
		this.id = id;
		this.redPacketName = redPacketName;
		this.recTypeMsg = recTypeMsg;
		this.payConditionMsg = payConditionMsg;
		// Validity times and the amount are stored as the given strings, with no parsing or range
		// check.
		this.validTime = validTime;
		this.invalidTime = invalidTime;
		this.redPacketAmount = redPacketAmount;
		this.state = state;
	}

}
