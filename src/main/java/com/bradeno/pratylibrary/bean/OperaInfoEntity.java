package com.bradeno.pratylibrary.bean;

/**
 * 操作员信息
 */
public class OperaInfoEntity extends BaseEntity {
	private String displayId;
	private String realname;

	private String loginLevel;
	private String mobileNumber;

	public String getLoginLevel() {
		return loginLevel;
	}

	public void setLoginLevel(String loginLevel) {
		this.loginLevel = loginLevel;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getDisplayId() {
		return displayId;
	}

	public void setDisplayId(String displayId) {
		this.displayId = displayId;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}
}
