/*
 * Holder for a vehicle and its owner: owner name, phone and address, plate, brand, color, model,
 * card status, update time and remarks, all plain strings with getters and setters. The class has
 * no no-argument constructor, so each instance is created through the eight-argument one.
 */
package com.garvimex.mobile.etcsdk.entity;

public class VehicleInfo {
        private String ownerName;
	private String phone;
	private String ownerAddress;
	private String plateNum;
	private String brand;
	private String carColor;
	private String carModel;
	private String remark;
	private String cardStatus;
	private String updateTime;
	private String other;
	private String platformRemark;

	/**
	 * Sets eight of the twelve fields, so carColor, carModel, remark and platformRemark start null
	 * and are filled only through their setters. After brand, the argument order differs from the
	 * field order: cardStatus is the sixth argument, although carColor, carModel and remark come
	 * between brand and cardStatus in the field list.
	 */
	public VehicleInfo(String ownerName, String phone, String ownerAddress, String plateNum, String brand,
			String cardStatus, String updateTime, String other) {
		this.ownerName = ownerName;
		this.phone = phone;
		this.ownerAddress = ownerAddress;
		this.plateNum = plateNum;
		this.brand = brand;
		this.cardStatus = cardStatus;
		this.updateTime = updateTime;
		this.other = other;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getOwnerAddress() {
		return ownerAddress;
	}

	public void setOwnerAddress(String ownerAddress) {
		this.ownerAddress = ownerAddress;
	}

	public String getPlateNum() {
		return plateNum;
	}

	public void setPlateNum(String plateNum) {
		this.plateNum = plateNum;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getCarColor() {
		return carColor;
	}

	public void setCarColor(String carColor) {
		this.carColor = carColor;
	}

	public String getCarModel() {
		return carModel;
	}

	public void setCarModel(String carModel) {
		this.carModel = carModel;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCardStatus() {
		return cardStatus;
	}

	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getPlatformRemark() {
		return platformRemark;
	}

	public void setPlatformRemark(String platformRemark) {
		this.platformRemark = platformRemark;
	}

}
