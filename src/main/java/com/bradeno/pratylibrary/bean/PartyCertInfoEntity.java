package com.bradeno.pratylibrary.bean;

/**
 * 会员认证信息
 */
public class PartyCertInfoEntity extends BaseEntity {

	private String partyid;
	private String partyname;
	private String partytype;
	private String realname;
	private String certificatenumber;
	private String legalperson;
	private String legalidcard;
	private String organization;
	private String businesslicense;
	private String officeaddress;
	private String carplatenumber;
	private String carstruct;
	private String careffectivelength;
	private String url;
	private String accountlevel;
	private String loginlevel;
	private String mobilenumber;
	private String mobilenumberisactive;
	private String certstatus;
	private String sfzrz;
	private String xszrz;
	private String yyzzrz;
	private String jszrz;
	private String grtprz;
	private String zstxrz;
	private String frsfzrz;
	private String sfzsmrz;
	private String sfzthyy;
	private String xszthyy;
	private String yyzzthyy;
	private String jszthyy;
	private String grtpthyy;
	private String zstxthyy;
	private String frsfzthyy;
	private String sfzsmthyy;

	public String getPartyid() {
		return partyid;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	public String getPartyname() {
		return partyname;
	}

	public void setPartyname(String partyname) {
		this.partyname = partyname;
	}

	public String getPartytype() {
		return partytype;
	}

	public void setPartytype(String partytype) {
		this.partytype = partytype;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getCertificatenumber() {
		return certificatenumber;
	}

	public void setCertificatenumber(String certificatenumber) {
		this.certificatenumber = certificatenumber;
	}

	public String getLegalperson() {
		return legalperson;
	}

	public void setLegalperson(String legalperson) {
		this.legalperson = legalperson;
	}

	public String getLegalidcard() {
		return legalidcard;
	}

	public void setLegalidcard(String legalidcard) {
		this.legalidcard = legalidcard;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getBusinesslicense() {
		return businesslicense;
	}

	public void setBusinesslicense(String businesslicense) {
		this.businesslicense = businesslicense;
	}

	public String getOfficeaddress() {
		return officeaddress;
	}

	public void setOfficeaddress(String officeaddress) {
		this.officeaddress = officeaddress;
	}

	public String getCarplatenumber() {
		return carplatenumber;
	}

	public void setCarplatenumber(String carplatenumber) {
		this.carplatenumber = carplatenumber;
	}

	public String getCarstruct() {
		return carstruct;
	}

	public void setCarstruct(String carstruct) {
		this.carstruct = carstruct;
	}

	public String getCareffectivelength() {
		return careffectivelength;
	}

	public void setCareffectivelength(String careffectivelength) {
		this.careffectivelength = careffectivelength;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAccountlevel() {
		return accountlevel;
	}

	public void setAccountlevel(String accountlevel) {
		this.accountlevel = accountlevel;
	}

	public String getLoginlevel() {
		return loginlevel;
	}

	public void setLoginlevel(String loginlevel) {
		this.loginlevel = loginlevel;
	}

	public String getMobilenumber() {
		return mobilenumber;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public String getMobilenumberisactive() {
		return mobilenumberisactive;
	}

	public void setMobilenumberisactive(String mobilenumberisactive) {
		this.mobilenumberisactive = mobilenumberisactive;
	}

	public String getCertstatus() {
		return certstatus;
	}

	public void setCertstatus(String certstatus) {
		this.certstatus = certstatus;
	}

	public String getSfzrz() {
		return sfzrz;
	}

	public void setSfzrz(String sfzrz) {
		this.sfzrz = sfzrz;
	}

	public String getXszrz() {
		return xszrz;
	}

	public void setXszrz(String xszrz) {
		this.xszrz = xszrz;
	}

	public String getYyzzrz() {
		return yyzzrz;
	}

	public void setYyzzrz(String yyzzrz) {
		this.yyzzrz = yyzzrz;
	}

	public String getJszrz() {
		return jszrz;
	}

	public void setJszrz(String jszrz) {
		this.jszrz = jszrz;
	}

	public String getGrtprz() {
		return grtprz;
	}

	public void setGrtprz(String grtprz) {
		this.grtprz = grtprz;
	}

	public String getZstxrz() {
		return zstxrz;
	}

	public void setZstxrz(String zstxrz) {
		this.zstxrz = zstxrz;
	}

	public String getFrsfzrz() {
		return frsfzrz;
	}

	public void setFrsfzrz(String frsfzrz) {
		this.frsfzrz = frsfzrz;
	}

	public String getSfzsmrz() {
		return sfzsmrz;
	}

	public void setSfzsmrz(String sfzsmrz) {
		this.sfzsmrz = sfzsmrz;
	}

	public String getSfzthyy() {
		return sfzthyy;
	}

	public void setSfzthyy(String sfzthyy) {
		this.sfzthyy = sfzthyy;
	}

	public String getXszthyy() {
		return xszthyy;
	}

	public void setXszthyy(String xszthyy) {
		this.xszthyy = xszthyy;
	}

	public String getYyzzthyy() {
		return yyzzthyy;
	}

	public void setYyzzthyy(String yyzzthyy) {
		this.yyzzthyy = yyzzthyy;
	}

	public String getJszthyy() {
		return jszthyy;
	}

	public void setJszthyy(String jszthyy) {
		this.jszthyy = jszthyy;
	}

	public String getGrtpthyy() {
		return grtpthyy;
	}

	public void setGrtpthyy(String grtpthyy) {
		this.grtpthyy = grtpthyy;
	}

	public String getZstxthyy() {
		return zstxthyy;
	}

	public void setZstxthyy(String zstxthyy) {
		this.zstxthyy = zstxthyy;
	}

	public String getFrsfzthyy() {
		return frsfzthyy;
	}

	public void setFrsfzthyy(String frsfzthyy) {
		this.frsfzthyy = frsfzthyy;
	}

	public String getSfzsmthyy() {
		return sfzsmthyy;
	}

	public void setSfzsmthyy(String sfzsmthyy) {
		this.sfzsmthyy = sfzsmthyy;
	}
}
