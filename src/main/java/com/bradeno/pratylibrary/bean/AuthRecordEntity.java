/*
 * Holds one record of identity and vehicle details as plain strings: real name, certificate
 * number, driving-licence numbers, allowed vehicle type, plate, engine number and identification
 * code, plus result, type and input date. Each field has its own setter and getter, with no
 * checks, conversion or link between fields. The object stores exactly what a caller puts in and
 * returns null for any field never set.
 */
package com.bradeno.pratylibrary.bean;

/**
 * Serializable through BaseEntity with no serialVersionUID declared, so Java derives one from the
 * class layout; adding, removing or retyping a field makes previously serialized copies fail to
 * load.
 */
public class AuthRecordEntity extends BaseEntity {

	private String result;
	private String authrightsourcedetailid;
	private String alloweddrivecartype;
	private String authlogid;
	private String carenginenumber;
	private String caridentcode;
	private String carplatenumber;
	private String certificatenumber;
	private String drivinglicensefilenumber;
	private String drivinglicensenumber;
	/**
	 * A date held as a string and never parsed, so its format is whatever the setter was given,
	 * and comparing two of them is a text comparison unless the caller parses them.
	 */
	private String inputdate;
	private String realname;
	private String type;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getAuthrightsourcedetailid() {
		return authrightsourcedetailid;
	}

	public void setAuthrightsourcedetailid(String authrightsourcedetailid) {
		this.authrightsourcedetailid = authrightsourcedetailid;
	}

	public String getAlloweddrivecartype() {
		return alloweddrivecartype;
	}

	public void setAlloweddrivecartype(String alloweddrivecartype) {
		this.alloweddrivecartype = alloweddrivecartype;
	}

	public String getAuthlogid() {
		return authlogid;
	}

	public void setAuthlogid(String authlogid) {
		this.authlogid = authlogid;
	}

	public String getCarenginenumber() {
		return carenginenumber;
	}

	public void setCarenginenumber(String carenginenumber) {
		this.carenginenumber = carenginenumber;
	}

	public String getCaridentcode() {
		return caridentcode;
	}

	public void setCaridentcode(String caridentcode) {
		this.caridentcode = caridentcode;
	}

	public String getCarplatenumber() {
		return carplatenumber;
	}

	public void setCarplatenumber(String carplatenumber) {
		this.carplatenumber = carplatenumber;
	}

	public String getCertificatenumber() {
		return certificatenumber;
	}

	public void setCertificatenumber(String certificatenumber) {
		this.certificatenumber = certificatenumber;
	}

	public String getDrivinglicensefilenumber() {
		return drivinglicensefilenumber;
	}

	public void setDrivinglicensefilenumber(String drivinglicensefilenumber) {
		this.drivinglicensefilenumber = drivinglicensefilenumber;
	}

	public String getDrivinglicensenumber() {
		return drivinglicensenumber;
	}

	public void setDrivinglicensenumber(String drivinglicensenumber) {
		this.drivinglicensenumber = drivinglicensenumber;
	}

	public String getInputdate() {
		return inputdate;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
