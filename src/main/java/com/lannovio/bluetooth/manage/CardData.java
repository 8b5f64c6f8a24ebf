package com.lannovio.bluetooth.manage;

/**
 * 卡片数据: 发行信息、有效期、车牌、余额与状态
 */
public class CardData {
	public String issuer = "";
	public String issuerId = "";
	public String networkId = "";
	public String cardType = "";
	public String cardVersion = "";
	public String cardNo = "";
	public String cardNumber = "";
	public String startDate = "";
	public String endDate = "";
	public String plateNo = "";
	public String plateNumber = "";
	public String plateColor = "";
	public String userType = "";
	public String vehicleClass = "";
	public String vehicleType = "";
	public int balance;
	public String balanceText = "";
	public String statusInfo = "";
	public boolean valid;

	public void clear() {
		issuer = issuerId = networkId = cardType = cardVersion = cardNo = cardNumber = "";
		startDate = endDate = plateNo = plateNumber = plateColor = userType = vehicleClass = vehicleType = "";
		balance = 0;
		balanceText = statusInfo = "";
		valid = false;
	}
}
