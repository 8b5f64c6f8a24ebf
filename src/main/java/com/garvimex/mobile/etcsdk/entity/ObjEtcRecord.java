/*
 * Serializable record of one ETC load: load number, card code, terminal type and number, amount,
 * balances before and after, status code, time, app key, user and failure reason. Annotations map
 * it to a database table with an auto-increment key and one column per field, each column named
 * after its field. An instance can be built empty and filled by setters, or built in one call with
 * the twelve-argument constructor, and toString renders it as readable text.
 */
package com.garvimex.mobile.etcsdk.entity;

import java.io.Serializable;

import com.lorvarix.util.db.annotation.Column;
import com.lorvarix.util.db.annotation.Id;
import com.lorvarix.util.db.annotation.Transient;

public class ObjEtcRecord implements Serializable {

	/**
	 * Excluded from the column mapping, so the serialization version constant is not stored.
	 */
	@Transient
	private static final long serialVersionUID = -7860537373220945691L;
	/**
	 * Auto-increment key with no column annotation. Both constructors leave it at 0, and setAuto
	 * can overwrite it.
	 */
	@Id(autoIncrement = true)
	int auto;
	@Column(name = "loadNo")
	private String loadNo;
	@Column(name = "etcCode")
	private String etcCode;
	@Column(name = "terminalNo")
	private String terminalNo;
	/**
	 * Amounts and balances are strings, so any arithmetic on them needs parsing by the caller.
	 */
	@Column(name = "loadAmount")
	private String loadAmount;
	@Column(name = "balanceBeforeLoad")
	private String balanceBeforeLoad;
	@Column(name = "balance")
	private String balance;
	/**
	 * An unset status reads as 0, the same as a stored code of 0.
	 */
	@Column(name = "status")
	private int status;
	@Column(name = "loadTime")
	private String loadTime;
	@Column(name = "appKey")
	private String appKey;
	@Column(name = "userId")
	private String userId;
	@Column(name = "failReason")
	private String failReason;
        @Column(name ="terminalType")
        private  String terminalType;

	public ObjEtcRecord() {
		super();
	}
      

	public String getTerminalType() {
            return terminalType;
        }


    public int getAuto() {
		return auto;
	}

	public void setAuto(int auto) {
		this.auto = auto;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public void setLoadNo(String loadNo) {
		this.loadNo = loadNo;
	}

	public void setEtcCode(String etcCode) {
		this.etcCode = etcCode;
	}

	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}

	public void setLoadAmount(String loadAmount) {
		this.loadAmount = loadAmount;
	}

	public void setBalanceBeforeLoad(String balanceBeforeLoad) {
		this.balanceBeforeLoad = balanceBeforeLoad;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setLoadTime(String loadTime) {
		this.loadTime = loadTime;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

	/**
	 * terminalType is the third argument and terminalNo the fourth, while the fields are declared
	 * the other way round. Both are strings, so swapped arguments compile without error.
	 */
	public ObjEtcRecord(String loadNo, String etcCode, String terminalType,String terminalNo,
			String loadAmount, String balanceBeforeLoad, String balance,
			int status, String loadTime, String appKey, String userId,
			String failReason) {
		super();
		this.loadNo = loadNo;
		this.etcCode = etcCode;
		this.terminalNo = terminalNo;
		this.loadAmount = loadAmount;
		this.balanceBeforeLoad = balanceBeforeLoad;
		this.balance = balance;
		this.status = status;
		this.loadTime = loadTime;
		this.appKey = appKey;
		this.userId = userId;
		this.failReason = failReason;
                this.terminalType = terminalType;
	}

	public String getFailReason() {
		return failReason;
	}

	public String getLoadNo() {
		return loadNo;
	}

	public String getEtcCode() {
		return etcCode;
	}

	public String getTerminalNo() {
		return terminalNo;
	}

	public String getLoadAmount() {
		return loadAmount;
	}

	public String getBalanceBeforeLoad() {
		return balanceBeforeLoad;
	}

	public String getBalance() {
		return balance;
	}

	public int getStatus() {
		return status;
	}

	public String getLoadTime() {
		return loadTime;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getUserId() {
		return userId;
	}

	@Override
	public String toString() {
		// Lists eleven fields in brackets, separated by commas, and does not include terminalType
		// or auto.
		return "ObjEtcRecord [loadNo=" + loadNo + ", etcCode=" + etcCode
				+ ", terminalNo=" + terminalNo + ", loadAmount=" + loadAmount
				+ ", balanceBeforeLoad=" + balanceBeforeLoad + ", balance="
				+ balance + ", status=" + status + ", loadTime=" + loadTime
				+ ", appKey=" + appKey + ", userId=" + userId + ", failReason="
				+ failReason + "]";
	}

}
