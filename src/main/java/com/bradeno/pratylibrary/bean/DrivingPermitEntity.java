/*
 * Holds a driving licence's status, file number, licence number and allowed car type as four
 * independent strings with plain setters and getters; nothing ties them together or checks their
 * format, so a status value means only what the code filling it decides.
 */
package com.bradeno.pratylibrary.bean;

public class DrivingPermitEntity extends BaseEntity {

	private String drivinglicensestatus;
	private String alloweddrivecartype;
	private String drivinglicensefilenumber;
	private String drivinglicensenumber;

	public String getAlloweddrivecartype() {
		return alloweddrivecartype;
	}

	public void setAlloweddrivecartype(String alloweddrivecartype) {
		this.alloweddrivecartype = alloweddrivecartype;
	}

	public String getDrivinglicensefilenumber() {
		return drivinglicensefilenumber;
	}

	public void setDrivinglicensefilenumber(String drivinglicensefilenumber) {
		this.drivinglicensefilenumber = drivinglicensefilenumber;
	}

	public String getDrivinglicensestatus() {
		return drivinglicensestatus;
	}

	public void setDrivinglicensestatus(String drivinglicensestatus) {
		this.drivinglicensestatus = drivinglicensestatus;
	}

	public String getDrivinglicensenumber() {
		return drivinglicensenumber;
	}

	public void setDrivinglicensenumber(String drivinglicensenumber) {
		this.drivinglicensenumber = drivinglicensenumber;
	}

}
