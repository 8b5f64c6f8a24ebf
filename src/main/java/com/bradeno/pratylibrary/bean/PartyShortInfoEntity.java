package com.bradeno.pratylibrary.bean;

/**
 * 会员简要信息
 */
public class PartyShortInfoEntity extends BaseEntity {

	private String partyid;
	private String partyname;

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
}
