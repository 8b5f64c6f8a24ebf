/*
 * Holds seven strings behind Greek-named getters and setters, and below them a second set of
 * read-only getters that return the same fields under call-related names. A value written with
 * setAlpha through setEta is what the matching named getter later returns. The class adds no
 * checks, so a field that was never set reads as null.
 */
package com.bradeno.tradeowner.trade.entity;

public class DetailRecord {
	private String alpha;
	private String beta;
	private String gamma;
	private String delta;
	private String epsilon;
	private String zeta;
	private String eta;
	public String getAlpha() {
		return alpha;
	}
	public void setAlpha(String alpha) {
		this.alpha = alpha;
	}
	public String getEta() {
		return eta;
	}
	public void setEta(String eta) {
		this.eta = eta;
	}
	public String getZeta() {
		return zeta;
	}
	public void setZeta(String zeta) {
		this.zeta = zeta;
	}
	public String getEpsilon() {
		return epsilon;
	}
	public void setEpsilon(String epsilon) {
		this.epsilon = epsilon;
	}
	public String getGamma() {
		return gamma;
	}
	public void setGamma(String gamma) {
		this.gamma = gamma;
	}
	public String getBeta() {
		return beta;
	}
	public void setBeta(String beta) {
		this.beta = beta;
	}
	public String getDelta() {
		return delta;
	}
	public void setDelta(String delta) {
		this.delta = delta;
	}
	

	/*
	 * The names the call dialogs in TradeUtils read (SubmitInputListener reads the same fields as
	 * zeta, gamma, delta and epsilon; ChatPhoneLookupCallback fills alpha and eta).
	 */
	public String getSrcNumber() {
		// The named getters are plain aliases with no setters of their own, so a writer must use
		// the Greek setter; for example, setEpsilon("30") makes getAlertTime return "30".
		return alpha;
	}
	public String getDisNumber() {
		return beta;
	}
	public String getFreeCallNumber() {
		return gamma;
	}
	public String getCallId() {
		return delta;
	}
	public String getAlertTime() {
		return epsilon;
	}
	public String getGoodsSourceId() {
		return zeta;
	}
	public String getRemainTime() {
		return eta;
	}
}
