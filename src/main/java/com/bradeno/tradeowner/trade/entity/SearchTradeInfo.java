/*
 * Holds one search result for a party: id, real name, picture link, type and level, credit as a
 * CreaditInfo, location, frequent route, vehicle length, type and load, three certification flags
 * and a goods message. All values except credit are Strings passed through plain getters and
 * setters. SearchTradeInfoMsg carries one of these as its data.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 认证给力货主搜素接口
 * 找货经纪人
 */
public class SearchTradeInfo implements Serializable{
	
	private static final long serialVersionUID = -9062296265155296947L;
	// 经纪人类型
	private String type;
	// 经纪人类型string
	private String level;
	//货配意向内容
	private String goodsMsg;
	/**
	 * credit is the only nested object here; getCredit returns the stored CreaditInfo itself, and
	 * Java serialization of this class needs CreaditInfo to be Serializable.
	 */
	private CreaditInfo credit;
	/**
	 * headimgurl, partyid and realname have no comments; each is a String stored and returned
	 * unchanged.
	 */
	private String headimgurl;
	private String partyid;
	private String realname;
	//所在位置
	private String address;
	//常用路线
	private String offenroute;
	//车长
	private String careffectivelength;
	//车型结构
	private String carstruct;
	//吨位
	private String carverificationloadquality;
	//司机认证
	private String jszrz;
	//身份证认证
	private String sfzrz;
	//行驶证认证
	private String xszrz;
	
	/**
	 * type and level are both free text; neither setter checks the value against a list, so
	 * callers decide what each string means.
	 */
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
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
	public String getPartyid() {
		return partyid;
	}
	public void setPartyid(String partyid) {
		this.partyid = partyid;
	}
	public String getRealname() {
		return realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public String getCareffectivelength() {
		return careffectivelength;
	}
	public void setCareffectivelength(String careffectivelength) {
		this.careffectivelength = careffectivelength;
	}
	public String getCarstruct() {
		return carstruct;
	}
	public void setCarstruct(String carstruct) {
		this.carstruct = carstruct;
	}
	public String getCarverificationloadquality() {
		return carverificationloadquality;
	}
	public void setCarverificationloadquality(String carverificationloadquality) {
		this.carverificationloadquality = carverificationloadquality;
	}
	public CreaditInfo getCredit() {
		return credit;
	}
	public void setCredit(CreaditInfo credit) {
		this.credit = credit;
	}
	/**
	 * sfzrz, xszrz and jszrz are kept as text, so any check on them compares strings.
	 */
	public String getSfzrz() {
		return sfzrz;
	}
	public void setSfzrz(String sfzrz) {
		this.sfzrz = sfzrz;
	}
	public String getXszrz() {
		return xszrz;
	}
	public void setXszrz(String xszrz) {
		this.xszrz = xszrz;
	}
	public String getJszrz() {
		return jszrz;
	}
	public void setJszrz(String jszrz) {
		this.jszrz = jszrz;
	}
	public String getOffenroute() {
		return offenroute;
	}
	public void setOffenroute(String offenroute) {
		this.offenroute = offenroute;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}

}
