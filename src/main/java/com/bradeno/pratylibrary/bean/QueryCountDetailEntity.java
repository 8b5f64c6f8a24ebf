package com.bradeno.pratylibrary.bean;

/**
 * 查询次数明细
 */
public class QueryCountDetailEntity extends BaseEntity {

	private String remainnumber;
	private String limitnumber;
	private String invaliddate;
	private String type;

	public String getRemainnumber() {
		return remainnumber;
	}

	public void setRemainnumber(String remainnumber) {
		this.remainnumber = remainnumber;
	}

	public String getLimitnumber() {
		return limitnumber;
	}

	public void setLimitnumber(String limitnumber) {
		this.limitnumber = limitnumber;
	}

	public String getInvaliddate() {
		return invaliddate;
	}

	public void setInvaliddate(String invaliddate) {
		this.invaliddate = invaliddate;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
