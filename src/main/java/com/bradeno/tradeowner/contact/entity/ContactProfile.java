/*
 * Holds a driver's profile, including vehicle and licence details and an avatar URL, as plain
 * strings. Every field starts null, and each getter returns exactly what its setter stored, with
 * no parsing or defaults.
 */
package com.bradeno.tradeowner.contact.entity;

public class ContactProfile {
	/**
	 * No constructor sets any field, so callers fill each one through its setter.
	 */
	private String driverId;

	private String driverName;

	private String phone;

	private String plateNo;

	private String truckType;

	/**
	 * Stored as text; no unit conversion or numeric check is done here.
	 */
	private String loadCapacity;

	private String licenseNo;

	private String address;

	private String avatarUrl;

	public String getDriverId() {
		return driverId;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public String getTruckType() {
		return truckType;
	}

	public void setTruckType(String truckType) {
		this.truckType = truckType;
	}

	public String getLoadCapacity() {
		return loadCapacity;
	}

	public void setLoadCapacity(String loadCapacity) {
		this.loadCapacity = loadCapacity;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
}
