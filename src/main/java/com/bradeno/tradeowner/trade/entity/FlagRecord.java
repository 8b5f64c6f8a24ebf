/*
 * Holds nineteen strings and one boolean, each behind a plain getter and setter pair, with no
 * constructor, validation or other behaviour. Callers fill and read it field by field, and no
 * method depends on another or on the order of calls.
 */
package com.bradeno.tradeowner.trade.entity;

public class FlagRecord {
	/**
	 * String fields start as null and stay null until their setter runs, so readers must expect
	 * null for anything the filling code skipped.
	 */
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
	private String mu;
	private String nu;
	private String xi;
	private String omicron;
	private String pi;
	private String rho;
	private String sigma;
	private String tau;
	/**
	 * upsilon is the only primitive field: it starts as false, so a record whose flag was never
	 * set reads the same as one explicitly set to false.
	 */
	private boolean upsilon;
	private String phi;
	/**
	 * The boolean getter is named getUpsilon rather than isUpsilon, so code that looks it up by
	 * name must use the get form.
	 */
	public boolean getUpsilon() {
		return upsilon;
	}
	public void setUpsilon(boolean upsilon) {
		this.upsilon = upsilon;
	}
	public String getTau() {
		return tau;
	}
	public void setTau(String tau) {
		this.tau = tau;
	}
	public String getSigma() {
		return sigma;
	}
	public void setSigma(String sigma) {
		this.sigma = sigma;
	}
	public String getRho() {
		return rho;
	}
	public void setRho(String rho) {
		this.rho = rho;
	}
	public String getNu() {
		return nu;
	}
	public void setNu(String nu) {
		this.nu = nu;
	}
	public String getXi() {
		return xi;
	}
	public void setXi(String xi) {
		this.xi = xi;
	}
	public String getOmicron() {
		return omicron;
	}
	public void setOmicron(String omicron) {
		this.omicron = omicron;
	}
	public String getPi() {
		return pi;
	}
	public void setPi(String pi) {
		this.pi = pi;
	}
	public String getMu() {
		return mu;
	}
	public void setMu(String mu) {
		this.mu = mu;
	}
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
	public String getPhi() {
		return phi;
	}
	public void setPhi(String phi) {
		this.phi = phi;
	}
}
