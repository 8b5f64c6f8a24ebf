package com.bradeno.pratylibrary.bean;

/**
 * 会员信息
 */
public class PartyInfoEntity extends BaseEntity {
	private String mobilenumberisactive;

	private String partyid;
	private String partyname;
	private String mobilenumber;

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
}
