/*
 * Holds four strings behind getter and setter pairs; a field that was never set reads as null.
 */
package com.bradeno.tradeowner.trade.entity;

public class QuadRecord{
	/**
	 * The fields have package access, so classes in this package can read or write them without
	 * going through the accessors.
	 */
	String alpha;
	String beta;
	String gamma;
	String delta;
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
}
