/*
 * Holds one vehicle of a fleet listing together with the invitation that added it: plate, type,
 * length, tonnage and frequent route of the car, location status and time, the inviter's and
 * invitee's region codes and operator ids, the invitee's mobile, name and type, team id, remark,
 * source and status. Every field, including each date, is a String with a plain getter and setter,
 * so nothing is parsed, checked or defaulted here.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 
 * 自营车队、合作车队
 */

public class SelfCarInfo implements Serializable {
	/**
	 * Fixed serialVersionUID; a stream written with a different value fails to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 8507339555682061533L;
	//定位状态
	private String locationstatus;
	//定位时间
	private String addressinputdate;
	// 车牌号
	private String carplatenumber;
	// 车辆类型
	private String carstruct;
	// 车长
	private String carlong;
	// 车辆吨位
	private String cardragmass;
	// 常跑路线
	private String offenroute;
	// 被邀请人地区代码
	private String topartyid;
	// 被邀请人对内系统操作员
	private String tooperatorid;
	// 被邀请人手机号(邀请号码)
	private String mobilenumber;
	// 被邀请人呢称
	private String realname;
	// 车队id
	private String contactcarteamid;
	// 备注
	private String remark;
	// 被邀请人类型
	private String partylevel;
	// 创建时间
	private String createdate;
	// 邀请人对内系统操作员
	private String fromoperatorid;
	// 邀请人地区代码
	private String frompartyid;
	// 录入时间
	private String inputdate;
	// 常跑路线录入时间
	private String offenrouteinputdate;
	// 来源
	private String source;
	// 状态
	private String status;
	/**
	 * locationstatus and addressinputdate are separate Strings; nothing here ties the status to
	 * the time, so one can be set without the other.
	 */
	public String getLocationstatus() {
		return locationstatus;
	}
	public void setLocationstatus(String locationstatus) {
		this.locationstatus = locationstatus;
	}
	public String getAddressinputdate() {
		return addressinputdate;
	}
	public void setAddressinputdate(String addressinputdate) {
		this.addressinputdate = addressinputdate;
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
	public String getCarlong() {
		return carlong;
	}
	public void setCarlong(String carlong) {
		this.carlong = carlong;
	}
	public String getCardragmass() {
		return cardragmass;
	}
	public void setCardragmass(String cardragmass) {
		this.cardragmass = cardragmass;
	}
	public String getOffenroute() {
		return offenroute;
	}
	public void setOffenroute(String offenroute) {
		this.offenroute = offenroute;
	}
	/**
	 * The to* fields and mobilenumber, realname and partylevel describe the invitee, and the from*
	 * fields describe the inviter; the class does not check that both sides are filled.
	 */
	public String getTopartyid() {
		return topartyid;
	}
	public void setTopartyid(String topartyid) {
		this.topartyid = topartyid;
	}
	public String getTooperatorid() {
		return tooperatorid;
	}
	public void setTooperatorid(String tooperatorid) {
		this.tooperatorid = tooperatorid;
	}
	public String getMobilenumber() {
		return mobilenumber;
	}
	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}
	public String getRealname() {
		return realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	/**
	 * contactcarteamid is stored as given; the class does not check it against anything.
	 */
	public String getContactcarteamid() {
		return contactcarteamid;
	}
	public void setContactcarteamid(String contactcarteamid) {
		this.contactcarteamid = contactcarteamid;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getPartylevel() {
		return partylevel;
	}
	public void setPartylevel(String partylevel) {
		this.partylevel = partylevel;
	}
	public String getCreatedate() {
		return createdate;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public String getFromoperatorid() {
		return fromoperatorid;
	}
	public void setFromoperatorid(String fromoperatorid) {
		this.fromoperatorid = fromoperatorid;
	}
	public String getFrompartyid() {
		return frompartyid;
	}
	public void setFrompartyid(String frompartyid) {
		this.frompartyid = frompartyid;
	}
	/**
	 * inputdate is a String here, unlike the InputdateInfo fields of the same name in other
	 * classes, so code moving values between them must convert.
	 */
	public String getInputdate() {
		return inputdate;
	}
	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}
	/**
	 * offenrouteinputdate is separate from offenroute; setting a new route leaves this time
	 * unchanged until its own setter is called.
	 */
	public String getOffenrouteinputdate() {
		return offenrouteinputdate;
	}
	public void setOffenrouteinputdate(String offenrouteinputdate) {
		this.offenrouteinputdate = offenrouteinputdate;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	/**
	 * status, like source and partylevel, is free text with no allowed values enforced here.
	 */
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
