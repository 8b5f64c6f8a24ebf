/*
 * Records one payment of a trade: amounts, item and discount, payer and payee party ids and
 * account numbers, status, trade, trade-amount and voucher ids, and input and update dates. Every
 * field is a package-private String, so same-package code can read them directly, and all amounts
 * and dates must be parsed before arithmetic or comparison.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

public class PayEntity implements Serializable {

	/**
	 * Fixed serialization version; changing it stops previously serialized payments from
	 * deserializing.
	 */
	private static final long serialVersionUID = 5582226887403934747L;
	/**
	 * amount, discountamount and payamount are three separate strings, and no relation between
	 * them is computed here; for example, "100" and "10" do not produce a payamount of "90" in
	 * this class.
	 */
	String amount;
	String amountitem;
	String discountamount;
	String fromaccountnumber;
	String inputdate;
	/**
	 * The party ids for the money flow are separate from topartyid, so the trade counterparty and
	 * the payment receiver are stored as independent values.
	 */
	String moneyfrompartyid;
	String moneytopartyid;
	String payamount;
	String payman;
	/**
	 * Status is free text; its allowed values are not defined in this class.
	 */
	String status;
	String toaccountnumber;
	String topartyid;
	String tradeamountid;
	String tradeid;
	String updatedate;
	String voucherid;
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getAmountitem() {
		return amountitem;
	}
	public void setAmountitem(String amountitem) {
		this.amountitem = amountitem;
	}
	public String getDiscountamount() {
		return discountamount;
	}
	public void setDiscountamount(String discountamount) {
		this.discountamount = discountamount;
	}
	public String getFromaccountnumber() {
		return fromaccountnumber;
	}
	public void setFromaccountnumber(String fromaccountnumber) {
		this.fromaccountnumber = fromaccountnumber;
	}
	public String getInputdate() {
		return inputdate;
	}
	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}
	public String getMoneyfrompartyid() {
		return moneyfrompartyid;
	}
	public void setMoneyfrompartyid(String moneyfrompartyid) {
		this.moneyfrompartyid = moneyfrompartyid;
	}
	public String getMoneytopartyid() {
		return moneytopartyid;
	}
	public void setMoneytopartyid(String moneytopartyid) {
		this.moneytopartyid = moneytopartyid;
	}
	public String getPayamount() {
		return payamount;
	}
	public void setPayamount(String payamount) {
		this.payamount = payamount;
	}
	public String getPayman() {
		return payman;
	}
	public void setPayman(String payman) {
		this.payman = payman;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getToaccountnumber() {
		return toaccountnumber;
	}
	public void setToaccountnumber(String toaccountnumber) {
		this.toaccountnumber = toaccountnumber;
	}
	public String getTopartyid() {
		return topartyid;
	}
	public void setTopartyid(String topartyid) {
		this.topartyid = topartyid;
	}
	public String getTradeamountid() {
		return tradeamountid;
	}
	public void setTradeamountid(String tradeamountid) {
		this.tradeamountid = tradeamountid;
	}
	public String getTradeid() {
		return tradeid;
	}
	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}
	public String getUpdatedate() {
		return updatedate;
	}
	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}
	public String getVoucherid() {
		return voucherid;
	}
	public void setVoucherid(String voucherid) {
		this.voucherid = voucherid;
	}
	
}
