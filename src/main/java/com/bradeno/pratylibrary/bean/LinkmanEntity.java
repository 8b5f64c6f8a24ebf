/*
 * Holds one contact record for a party: the contact person, mobile, spare mobile and telephone
 * numbers, an address split into province, city, region and town, a latitude and longitude pair,
 * status and selection flags, and input and update dates. Every field is a string behind a plain
 * setter and getter with no parsing or checks, so values are stored and returned exactly as given
 * and default to null.
 */
package com.bradeno.pratylibrary.bean;

public class LinkmanEntity extends BaseEntity {

	private String mobilenumber;
	private String city;
	private String inputdate;
	/**
	 * The class treats this as one string like the rest; nothing here builds a list from it or
	 * splits it.
	 */
	private String nullList;
	private String longitude;
	private String province;
	private String selected;
	private String linkman;
	private String town;
	private String partylinkmanid;
	private String sparemobilenumber;
	/**
	 * Coordinates are kept as text, so map or distance code must parse both and cope with a null
	 * or blank value; latitude and longitude are set separately and nothing keeps the two in step.
	 */
	private String latitude;
	private String updatedate;
	private String telephonenumber;
	private String partyid;
	private String status;
	private String region;

	public void setRegion(String region) {
		this.region = region;
	}

	public void setSparemobilenumber(String sparemobilenumber) {
		this.sparemobilenumber = sparemobilenumber;
	}

	public void setNullList(String nullList) {
		this.nullList = nullList;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}

	public void setTelephonenumber(String telephonenumber) {
		this.telephonenumber = telephonenumber;
	}

	public void setPartylinkmanid(String partylinkmanid) {
		this.partylinkmanid = partylinkmanid;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setTown(String town) {
		this.town = town;
	}

	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}

	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}

	public String getRegion() {
		return region;
	}

	public String getSparemobilenumber() {
		return sparemobilenumber;
	}

	public String getNullList() {
		return nullList;
	}

	public String getStatus() {
		return status;
	}

	public String getInputdate() {
		return inputdate;
	}

	public String getTelephonenumber() {
		return telephonenumber;
	}

	public String getPartylinkmanid() {
		return partylinkmanid;
	}

	public String getCity() {
		return city;
	}

	public String getSelected() {
		return selected;
	}

	public String getMobilenumber() {
		return mobilenumber;
	}

	public String getProvince() {
		return province;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getTown() {
		return town;
	}

	public String getUpdatedate() {
		return updatedate;
	}

	public String getPartyid() {
		return partyid;
	}

}
