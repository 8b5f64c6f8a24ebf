/*
 * Serializable order with a serial number, amount, ETC card number, plate, sign and notify URL,
 * all held as strings. The constructor sets them once, and they are read through getters only,
 * since the class has no setters.
 */
package com.garvimex.mobile.etcsdk.entity;

import java.io.Serializable;

public class EtcOrder implements Serializable{
    private static final long serialVersionUID = -6030881735468694377L;
	private String serialNo;
	private String amount;
	private String etcCardNo;
	private String plateNum;
	private String sign;
        private String notifyUrl;
	
	
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public String getAmount() {
		return amount;
	}

	public String getEtcCardNo() {
		return etcCardNo;
	}

	public String getPlateNum() {
		return plateNum;
	}

	@Override
	public String toString() {
		// Writes only amount, etcCardNo and plateNum as key=value pairs joined by &, leaving out
		// serialNo, sign and notifyUrl. Example: amount 100 gives
		// amount=100&etcCardNo=...&plateNum=....
		return "amount="
				+ amount + "&etcCardNo=" + etcCardNo
				+ "&plateNum=" + plateNum;
	}


	public String getSign() {
		return sign;
	}
	
	public String getNotifyUrl(){
		return notifyUrl;
	}

	public EtcOrder(String serialNo, String amount, String etcCardNo,
			String plateNum,String sign,String notifyUrl) {
		super();
		this.serialNo = serialNo;
		this.amount = amount;
		this.etcCardNo = etcCardNo;
		this.plateNum = plateNum;
		this.sign = sign;
                this.notifyUrl=notifyUrl;
	}

}
