/*
 * Holds two strings with getters and setters; the fields have package access, so code in the same
 * package can also set them directly.
 */
package com.bradeno.tradeowner.trade.entity;

public class StringPair {
	String alpha;
	String beta;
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
}
