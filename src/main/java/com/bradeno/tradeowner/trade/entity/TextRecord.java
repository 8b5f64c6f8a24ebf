/*
 * Holds ten string slots and exposes most of them under several names at once, so a slot can be
 * written under one name and read under another. Each slot has a Greek getter and setter, and some
 * slots also have one or two named setters and one or two named getters. All the setters for a
 * slot write the same field, so whichever setter runs last decides the value.
 */
package com.bradeno.tradeowner.trade.entity;

public class TextRecord {
	private String alpha;
	private String beta;
	private String gamma;
	private String delta;
	private String epsilon;
	private String zeta;
	private String eta;
	private String theta;
	private String iota;
	private String kappa;
	public String getAlpha() {
		return alpha;
	}
	public void setAlpha(String alpha) {
		this.alpha = alpha;
	}
	public String getBeta() {
		return beta;
	}
	public void setBeta(String beta) {
		this.beta = beta;
	}
	public String getGamma() {
		return gamma;
	}
	public void setGamma(String gamma) {
		this.gamma = gamma;
	}
	public String getDelta() {
		return delta;
	}
	public void setDelta(String delta) {
		this.delta = delta;
	}
	public String getEpsilon() {
		return epsilon;
	}
	public void setEpsilon(String epsilon) {
		this.epsilon = epsilon;
	}
	public String getZeta() {
		return zeta;
	}
	public void setZeta(String zeta) {
		this.zeta = zeta;
	}
	public String getEta() {
		return eta;
	}
	public void setEta(String eta) {
		this.eta = eta;
	}
	public String getTheta() {
		return theta;
	}
	public void setTheta(String theta) {
		this.theta = theta;
	}
	public String getIota() {
		return iota;
	}
	public void setIota(String iota) {
		this.iota = iota;
	}
	public String getKappa() {
		return kappa;
	}
	public void setKappa(String kappa) {
		this.kappa = kappa;
	}

	/*
	 * The session's names, as its users read and write them. TradeUtils.saveOwnerInfo and
	 * saveContactPhone fill the callee fields under their older names (tel, name, company ...),
	 * TradeSessionManager sends them as topartyid, tomobilenumber, torealname ...; tradeNumber is the
	 * call record id that PhoneBroadcastListener checks after a call.
	 */
	public String getToPartyId() {
		// alpha can be written by setToPartyId or setTel and read by getToPartyId, and the later
		// write wins: setTel("a") followed by setToPartyId("b") leaves getToPartyId returning "b".
		return alpha;
	}
	public void setToPartyId(String value) {
		this.alpha = value;
	}
	public void setTel(String value) {
		this.alpha = value;
	}
	public String getToMobileNumber() {
		return beta;
	}
	public void setToMobileNumber(String value) {
		this.beta = value;
	}
	/**
	 * setName writes the same beta field as setToMobileNumber and setBeta, so getToMobileNumber
	 * returns whichever of these was called last.
	 */
	public void setName(String value) {
		this.beta = value;
	}
	public String getToRealName() {
		return gamma;
	}
	public void setToRealName(String value) {
		this.gamma = value;
	}
	public void setCompany(String value) {
		this.gamma = value;
	}
	public String getGoodsSourceId() {
		return delta;
	}
	public void setGoodsSourceId(String value) {
		this.delta = value;
	}
	/**
	 * setServiceLevel shares delta with setGoodsSourceId, so a record filled through both holds
	 * only the later value.
	 */
	public void setServiceLevel(String value) {
		this.delta = value;
	}
	public String getFunctionCode() {
		return epsilon;
	}
	public void setFunctionCode(String value) {
		this.epsilon = value;
	}
	public void setMobileType(String value) {
		this.epsilon = value;
	}
	public String getToRole() {
		return zeta;
	}
	/**
	 * Apart from setZeta, setIdentifyType is the only setter for zeta, so getToRole returns what
	 * one of those two stored last.
	 */
	public void setIdentifyType(String value) {
		this.zeta = value;
	}
	public String getTradeId() {
		return eta;
	}
	/**
	 * eta is written under the name setTradeCount and read under the name getTradeId; there is no
	 * setTradeId.
	 */
	public void setTradeCount(String value) {
		this.eta = value;
	}
	public String getCallRecordId() {
		return theta;
	}
	public void setCallRecordId(String value) {
		this.theta = value;
	}
	/**
	 * getTradeNumber and getCallRecordId both read theta, so they always return the same value.
	 */
	public String getTradeNumber() {
		return theta;
	}
	public String getTalkTime() {
		return iota;
	}
	public void setTalkTime(String value) {
		this.iota = value;
	}
	public void setCallDuration(String value) {
		this.iota = value;
	}
	public String getFromMobileNumber() {
		return kappa;
	}
	/**
	 * kappa is set through setLocalPhone or setKappa and read back through getFromMobileNumber.
	 */
	public void setLocalPhone(String value) {
		this.kappa = value;
	}
}
