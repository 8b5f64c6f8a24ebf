/*
 * Holds a certificate's status, its number and the holder's real name as unchecked strings; the
 * same name and number fields also appear on other entities here, but no code links or copies
 * values between them.
 */
package com.bradeno.pratylibrary.bean;

public class IDCardEntity extends BaseEntity {

	private String certificatestatus;
	private String certificatenumber;
	private String realname;

	public String getCertificatestatus() {
		return certificatestatus;
	}

	public void setCertificatestatus(String certificatestatus) {
		this.certificatestatus = certificatestatus;
	}

	public String getCertificatenumber() {
		return certificatenumber;
	}

	public void setCertificatenumber(String certificatenumber) {
		this.certificatenumber = certificatenumber;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

}
