/*
 * Holds one entry pairing a driver with a deal: driver id, name and picture link, vehicle length,
 * type and tonnage, certification and credit values, frequent route, location text and a goods
 * message. Values are stored and returned unchanged, all as Strings apart from inputdate, which is
 * an InputdateInfo. RecentContactTradeInfoMsg carries a list of these as its data.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 
 * 司机成交货源列表(可以联系)
 */
public class RecentContactTradeInfo implements Serializable {
	private static final long serialVersionUID = 1203825759767107292L;
	// 成交时间
	private String createdate;
	/**
	 * goodsMsg, headimgurl, driverpartyid, drivername and geoaddress have no comments; each is a
	 * String passed through its getter and setter unchanged.
	 */
	private String goodsMsg;
	private String headimgurl;
	private String driverpartyid;
	private String drivername;
	// 车长
	private String carlong;
	// 车辆类型
	private String carstruct;
	// 车辆吨位
	private String cardragmass;
	// 认证状态
	private String certificate;
	// 信用类别
	private String credittype;
	// 信用等级
	private String creditlevel;
	// 常跑路线
	private String offenroute;
	private String geoaddress;
	// 录入时间
	private InputdateInfo inputdate;
	
	/**
	 * createdate is text while inputdate is an InputdateInfo, so comparing the two times needs a
	 * conversion that this class does not provide.
	 */
	public String getCreatedate() {
		return createdate;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public String getGoodsMsg() {
		return goodsMsg;
	}
	public void setGoodsMsg(String goodsMsg) {
		this.goodsMsg = goodsMsg;
	}
	public String getHeadimgurl() {
		return headimgurl;
	}
	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
	public String getDriverpartyid() {
		return driverpartyid;
	}
	public void setDriverpartyid(String driverpartyid) {
		this.driverpartyid = driverpartyid;
	}
	public String getDrivername() {
		return drivername;
	}
	public void setDrivername(String drivername) {
		this.drivername = drivername;
	}
	public String getCarlong() {
		return carlong;
	}
	public void setCarlong(String carlong) {
		this.carlong = carlong;
	}
	public String getCarstruct() {
		return carstruct;
	}
	public void setCarstruct(String carstruct) {
		this.carstruct = carstruct;
	}
	public String getCardragmass() {
		return cardragmass;
	}
	public void setCardragmass(String cardragmass) {
		this.cardragmass = cardragmass;
	}
	public String getCertificate() {
		return certificate;
	}
	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}
	public String getCredittype() {
		return credittype;
	}
	public void setCredittype(String credittype) {
		this.credittype = credittype;
	}
	public String getCreditlevel() {
		return creditlevel;
	}
	public void setCreditlevel(String creditlevel) {
		this.creditlevel = creditlevel;
	}
	public String getOffenroute() {
		return offenroute;
	}
	public void setOffenroute(String offenroute) {
		this.offenroute = offenroute;
	}
	public String getGeoaddress() {
		return geoaddress;
	}
	public void setGeoaddress(String geoaddress) {
		this.geoaddress = geoaddress;
	}
	/**
	 * The getter returns the stored InputdateInfo itself, so edits made through it change this
	 * entry, and Java serialization of the entry needs InputdateInfo to be Serializable.
	 */
	public InputdateInfo getInputdate() {
		return inputdate;
	}
	public void setInputdate(InputdateInfo inputdate) {
		this.inputdate = inputdate;
	}
	

}
