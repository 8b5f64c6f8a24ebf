package com.bradeno.pratylibrary.bean;

/**
 * 收货地址
 */
public class ShippingAddressEntity extends BaseEntity {

	private String partylinkmanid;
	private String linkman;
	private String mobilenumber;
	private String telephonenumber;
	private String province;
	private String city;
	private String region;
	private String detaillocation;
	private String selected;

	public String getPartylinkmanid() {
		return partylinkmanid;
	}

	public void setPartylinkmanid(String partylinkmanid) {
		this.partylinkmanid = partylinkmanid;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getMobilenumber() {
		return mobilenumber;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public String getTelephonenumber() {
		return telephonenumber;
	}

	public void setTelephonenumber(String telephonenumber) {
		this.telephonenumber = telephonenumber;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getDetaillocation() {
		return detaillocation;
	}

	public void setDetaillocation(String detaillocation) {
		this.detaillocation = detaillocation;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}
}
