package com.bradeno.tradeowner.trade.entity;

/**
 * Ten string fields, each null until set. Unlike WaybillDetailEntity, this class does not
 * implement Serializable, so Java serialization of an instance, or of an object holding one,
 * fails.
 */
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
}
