/*
 * Holds the details that identify a logged-in party and its operator: party id, old party id,
 * party type and name, operator and operator id, account number, organization, contact details, a
 * security permission value, a trade type and an app_stoken string. Each field has a plain setter
 * and getter and no checks, so the object only carries these values as strings from whoever fills
 * it to whoever reads it.
 */
package com.bradeno.pratylibrary.bean;

public class LoginEntity extends BaseEntity {

	private String securitypermission;
	private String oldpartyid;
	private String partytype;
	private String operatorid;
	/**
	 * The underscore here and the camel-case accountNumber differ from the other all-lowercase
	 * names, and their bean property names are app_stoken and accountNumber; a tool that matches
	 * keys by property or field name needs exactly these spellings, so renaming them changes the
	 * keys matched.
	 */
	private String app_stoken;
	private String tradetype;
	private String operator;
	private String accountNumber;
	private String partyname;
	private String organization;
	private String mobilenumber;
	private String email;
	private String realname;
	private String mobilenumberisactive;
	private String partyid;

	public void setSecuritypermission(String securitypermission) {
		this.securitypermission = securitypermission;
	}

	public void setOldpartyid(String oldpartyid) {
		this.oldpartyid = oldpartyid;
	}

	public void setPartytype(String partytype) {
		this.partytype = partytype;
	}

	public void setOperatorid(String operatorid) {
		this.operatorid = operatorid;
	}

	public void setApp_stoken(String app_stoken) {
		this.app_stoken = app_stoken;
	}

	public void setTradetype(String tradetype) {
		this.tradetype = tradetype;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setPartyname(String partyname) {
		this.partyname = partyname;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setMobilenumberisactive(String mobilenumberisactive) {
		this.mobilenumberisactive = mobilenumberisactive;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	public String getSecuritypermission() {
		return securitypermission;
	}

	public String getOldpartyid() {
		return oldpartyid;
	}

	public String getPartytype() {
		return partytype;
	}

	public String getOperatorid() {
		return operatorid;
	}

	public String getApp_stoken() {
		return app_stoken;
	}

	public String getTradetype() {
		return tradetype;
	}

	public String getOperator() {
		return operator;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getPartyname() {
		return partyname;
	}

	public String getOrganization() {
		return organization;
	}

	public String getMobilenumber() {
		return mobilenumber;
	}

	public String getEmail() {
		return email;
	}

	public String getRealname() {
		return realname;
	}

	public String getMobilenumberisactive() {
		return mobilenumberisactive;
	}

	public String getPartyid() {
		return partyid;
	}
}
