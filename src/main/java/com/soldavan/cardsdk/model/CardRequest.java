package com.soldavan.cardsdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈存请求/结果: 卡号、金额、余额、联机序号、随机数、MAC1/MAC2、流水号、写卡时间、TAC
 */
public class CardRequest {
	private String cardFullNo = "";
	private String loadAmount = "";
	private String balance = "";
	private String counter = "";
	private String random = "";
	private String mac1 = "";
	private String mac2 = "";
	private String wasteSn = "";
	private String sysWasteSn = "";
	private String storeTime = "";
	private String tradeType = "";
	private String tac = "";

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCardFullNo(String cardFullNo) {
		this.cardFullNo = cardFullNo;
	}

	public void setLoadAmount(String loadAmount) {
		this.loadAmount = loadAmount;
	}

	public void setCounter(String counter) {
		this.counter = counter;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	public void setMac1(String mac1) {
		this.mac1 = mac1;
	}

	public void setMac2(String mac2) {
		this.mac2 = mac2;
	}

	public void setWasteSn(String wasteSn) {
		this.wasteSn = wasteSn;
	}

	public void setSysWasteSn(String sysWasteSn) {
		this.sysWasteSn = sysWasteSn;
	}

	public void setStoreTime(String storeTime) {
		this.storeTime = storeTime;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public void setTac(String tac) {
		this.tac = tac;
	}

	public String toJsonString() {
		JSONObject o = new JSONObject();
		try {
			o.put("cardfullno", cardFullNo);
			o.put("loadamount", loadAmount);
			o.put("balance", balance);
			o.put("onlinesn", counter);
			o.put("random", random);
			o.put("mac1", mac1);
			o.put("mac2", mac2);
			o.put("wastesn", wasteSn);
			o.put("syswastesn", sysWasteSn);
			o.put("storetime", storeTime);
			o.put("tradetype", tradeType);
			o.put("tac", tac);
		} catch (JSONException e) {
		}
		return o.toString();
	}
}
