/*
 * Gathers a party's account, identity and vehicle data into one serializable object: account
 * number and status, real name, certificate number, party id, a set of short-coded string fields,
 * the car's plate, id, structure, effective length and verified load, a trailer id, and a nested
 * CreditInfo holding three string values. Every field has only a plain setter and getter with no
 * checks, so values stay null until set and are returned unchanged. The credit object is held by
 * reference, so changes made through it show up in this entity.
 */
package com.bradeno.pratylibrary.bean;

public class DriverPartyInfoEntity extends BaseEntity {

	private String certificatenumber;
	private String accountnumber;
	private String realname;
	/**
	 * Short-coded fields such as this one and the others like it below are plain strings; this
	 * class sets no format or allowed values for them.
	 */
	private String yyzzrz;
	private String accountstatus;
	private String jszrz;
	private String grtprz;
	private String dlysjyxkz;
	private String personfingerprint;
	private String sfzrz;
	private String xszrz;
	private String zstxrz;
	private String tradepwdisreset;
	private String partyid;
	private String lujingrole;
	/**
	 * Null until setCredit is called; getCredit returns this same instance rather than a copy, so
	 * a caller that edits it edits this entity's credit data.
	 */
	private CreditInfo credit;
	private String careffectivelength;
	/**
	 * Length and load quality are strings rather than numbers, so any arithmetic or comparison
	 * needs the caller to parse them first and handle blank or malformed text.
	 */
	private String carverificationloadquality;
	private String carstruct;
	private String carplatenumber;
	private String carid;
	private String trailerid;

	public String getLujingrole() {
		return lujingrole;
	}

	public void setLujingrole(String lujingrole) {
		this.lujingrole = lujingrole;
	}

	public String getZstxrz() {
		return zstxrz;
	}

	public void setZstxrz(String zstxrz) {
		this.zstxrz = zstxrz;
	}

	public String getTrailerid() {
		return trailerid;
	}

	public void setTrailerid(String trailerid) {
		this.trailerid = trailerid;
	}

	public String getSfzrz() {
		return sfzrz;
	}

	public void setSfzrz(String sfzrz) {
		this.sfzrz = sfzrz;
	}

	public String getTradepwdisreset() {
		return tradepwdisreset;
	}

	public void setTradepwdisreset(String tradepwdisreset) {
		this.tradepwdisreset = tradepwdisreset;
	}

	public String getCareffectivelength() {
		return careffectivelength;
	}

	public void setCareffectivelength(String careffectivelength) {
		this.careffectivelength = careffectivelength;
	}

	public String getXszrz() {
		return xszrz;
	}

	public void setXszrz(String xszrz) {
		this.xszrz = xszrz;
	}

	public String getGrtprz() {
		return grtprz;
	}

	public void setGrtprz(String grtprz) {
		this.grtprz = grtprz;
	}

	public String getAccountstatus() {
		return accountstatus;
	}

	public void setAccountstatus(String accountstatus) {
		this.accountstatus = accountstatus;
	}

	public String getDlysjyxkz() {
		return dlysjyxkz;
	}

	public void setDlysjyxkz(String dlysjyxkz) {
		this.dlysjyxkz = dlysjyxkz;
	}

	public String getPersonfingerprint() {
		return personfingerprint;
	}

	public void setPersonfingerprint(String personfingerprint) {
		this.personfingerprint = personfingerprint;
	}

	public String getCarstruct() {
		return carstruct;
	}

	public void setCarstruct(String carstruct) {
		this.carstruct = carstruct;
	}

	public String getCertificatenumber() {
		return certificatenumber;
	}

	public void setCertificatenumber(String certificatenumber) {
		this.certificatenumber = certificatenumber;
	}

	public String getJszrz() {
		return jszrz;
	}

	public void setJszrz(String jszrz) {
		this.jszrz = jszrz;
	}

	public String getAccountnumber() {
		return accountnumber;
	}

	public void setAccountnumber(String accountnumber) {
		this.accountnumber = accountnumber;
	}

	public String getYyzzrz() {
		return yyzzrz;
	}

	public void setYyzzrz(String yyzzrz) {
		this.yyzzrz = yyzzrz;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getCarplatenumber() {
		return carplatenumber;
	}

	public void setCarplatenumber(String carplatenumber) {
		this.carplatenumber = carplatenumber;
	}

	public CreditInfo getCredit() {
		return credit;
	}

	public void setCredit(CreditInfo credit) {
		this.credit = credit;
	}


	public String getCarverificationloadquality() {
		return carverificationloadquality;
	}

	public void setCarverificationloadquality(String carverificationloadquality) {
		this.carverificationloadquality = carverificationloadquality;
	}

	public String getPartyid() {
		return this.partyid;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	// 征信
	class CreditInfo implements java.io.Serializable {
		/**
		 * CreditInfo is a non-static inner class, so each instance is tied to an enclosing
		 * DriverPartyInfoEntity and is created as outer.new CreditInfo(); serializing it also
		 * serializes that enclosing entity, which works because the outer class is Serializable
		 * too.
		 */
		private String firstValue;
		private String secondValue;
		private String thirdValue;

		public String getFirstValue() {
			return firstValue;
		}

		public void setFirstValue(String firstValue) {
			this.firstValue = firstValue;
		}

		public String getSecondValue() {
			return secondValue;
		}

		public void setSecondValue(String secondValue) {
			this.secondValue = secondValue;
		}

		public String getThirdValue() {
			return thirdValue;
		}

		public void setThirdValue(String thirdValue) {
			this.thirdValue = thirdValue;
		}

	}

}
