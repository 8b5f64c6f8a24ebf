/*
 * Holds an int and two strings, all set together by the only constructor, and readable under Greek
 * names or under the menu names below.
 */
package com.bradeno.tradeowner.trade.entity;

public class IndexedRecord{
	private int alpha;
	private String beta;
	private String gamma;
	
	/**
	 * There is no no-argument constructor, so every instance needs all three values up front;
	 * alpha is a primitive and can never be null.
	 */
	public IndexedRecord(int alpha, String beta, String gamma){
		super();
		this.alpha = alpha;
		this.beta = beta;
		this.gamma = gamma;
	}
	
	
	public int getAlpha() {
		return alpha;
	}
	public void setAlpha(int alpha) {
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

	/*
	 * The names MainMenuAdapter reads: icon, title and subtitle of a menu item.
	 */
	public int getIconRes() {
		return alpha;
	}
	public String getLabel() {
		return beta;
	}
	public String getTips() {
		return gamma;
	}
}
