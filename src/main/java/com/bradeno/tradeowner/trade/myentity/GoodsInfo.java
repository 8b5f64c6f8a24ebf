/*
 * Holds one goods-source listing as a serializable bean of String fields plus one boolean flag,
 * read and written only through plain getters and setters. No setter validates, trims or converts,
 * so dates, phone numbers and car length stay in whatever text form the caller stores, and unset
 * fields stay null. GoodsService returns lists of these objects, and since the class is
 * Serializable an instance can travel through Java serialization as a whole.
 */
package com.bradeno.tradeowner.trade.myentity;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after compatible
	 * edits; changing it makes deserializing them throw InvalidClassException.
	 */
	private static final long serialVersionUID = -889766930615288405L;

	private String headimgurl;
	private String frompartyid;
	private String inputdate;
	private String goodsinfo;
	private String fromregion;
	private String fromrealname;
	private String trademobilenumber;
	private String tradetelephonenumber;
	private String tradeaddress;
	private String tocity;
	private String onlycode;
	private String publishtime;
	private String fromcity;
	private String releasedate;
	private String fromprovince;
	private String toprovince;
	private String credittype;
	private String fromoperatorid;
	private String creditlevel;
	private String goodssourceid;
	private String toregion;
	private String partytype;
	private String carstruct;//车型
	private String carstructrequire;//车型要求
	private String description;
	private String carlength;
	
	/**
	 * The only non-String field; it starts false and, not being transient, is serialized along
	 * with the listing data.
	 */
	private boolean isColorChanged;
	
	
	/**
	 * Because of the "is" prefix on this boolean getter, bean tools see a property named
	 * colorChanged, even though the field itself keeps the "is".
	 */
	public boolean isColorChanged() {
		return isColorChanged;
	}
	/**
	 * Pairs with isColorChanged under the colorChanged property; the class never sets or acts on
	 * the flag itself, so its meaning rests with callers.
	 */
	public void setColorChanged(boolean isColorChanged) {
		this.isColorChanged = isColorChanged;
	}
	public String getTocity() {
		return tocity;
	}
	public void setTocity(String tocity) {
		this.tocity = tocity;
	}
	/**
	 * releasedate, inputdate and publishtime are kept as separate raw strings that this class
	 * never parses or compares, so any date ordering must be done by callers.
	 */
	public String getReleasedate() {
		return releasedate;
	}
	public void setReleasedate(String releasedate) {
		this.releasedate = releasedate;
	}

	public String getInputdate() {
		return inputdate;
	}
	public void setInputdate(String inputdate) {
		this.inputdate = inputdate;
	}
	public String getCarstruct() {
		return carstruct;
	}
	public void setCarstruct(String carstruct) {
		this.carstruct = carstruct;
	}
	public String getCarlength() {
		return carlength;
	}
	public void setCarlength(String carlength) {
		this.carlength = carlength;
	}
	/**
	 * trademobilenumber and tradetelephonenumber are independent fields; setting one leaves the
	 * other unchanged, so a listing may carry either, both or neither.
	 */
	public String getTrademobilenumber() {
		return trademobilenumber;
	}
	public void setTrademobilenumber(String trademobilenumber) {
		this.trademobilenumber = trademobilenumber;
	}
	public String getFromoperatorid() {
		return fromoperatorid;
	}
	public void setFromoperatorid(String fromoperatorid) {
		this.fromoperatorid = fromoperatorid;
	}
	public String getHeadimgurl() {
		return headimgurl;
	}
	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
	public String getFromprovince() {
		return fromprovince;
	}
	public void setFromprovince(String fromprovince) {
		this.fromprovince = fromprovince;
	}
	/**
	 * goodsinfo and description are separate fields with no link between them; updating one does
	 * not touch the other.
	 */
	public String getGoodsinfo() {
		return goodsinfo;
	}
	public void setGoodsinfo(String goodsinfo) {
		this.goodsinfo = goodsinfo;
	}
	public String getToprovince() {
		return toprovince;
	}
	public void setToprovince(String toprovince) {
		this.toprovince = toprovince;
	}
	public String getTradeaddress() {
		return tradeaddress;
	}
	public void setTradeaddress(String tradeaddress) {
		this.tradeaddress = tradeaddress;
	}
	public String getFromcity() {
		return fromcity;
	}
	public void setFromcity(String fromcity) {
		this.fromcity = fromcity;
	}
	public String getToregion() {
		return toregion;
	}
	public void setToregion(String toregion) {
		this.toregion = toregion;
	}
	public String getTradetelephonenumber() {
		return tradetelephonenumber;
	}
	public void setTradetelephonenumber(String tradetelephonenumber) {
		this.tradetelephonenumber = tradetelephonenumber;
	}
	public String getPublishtime() {
		return publishtime;
	}
	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}
	public String getFromrealname() {
		return fromrealname;
	}
	public void setFromrealname(String fromrealname) {
		this.fromrealname = fromrealname;
	}
	public String getFromregion() {
		return fromregion;
	}
	public void setFromregion(String fromregion) {
		this.fromregion = fromregion;
	}
	public String getGoodssourceid() {
		return goodssourceid;
	}
	public void setGoodssourceid(String goodssourceid) {
		this.goodssourceid = goodssourceid;
	}
	public String getCreditlevel() {
		return creditlevel;
	}
	public void setCreditlevel(String creditlevel) {
		this.creditlevel = creditlevel;
	}
	public String getCredittype() {
		return credittype;
	}
	public void setCredittype(String credittype) {
		this.credittype = credittype;
	}
	public String getOnlycode() {
		return onlycode;
	}
	public void setOnlycode(String onlycode) {
		this.onlycode = onlycode;
	}
	public String getFrompartyid() {
		return frompartyid;
	}
	public void setFrompartyid(String frompartyid) {
		this.frompartyid = frompartyid;
	}
	public String getPartytype() {
		return partytype;
	}
	public void setPartytype(String partytype) {
		this.partytype = partytype;
	}
	/**
	 * Kept apart from carstruct, so a listing can store a car type and a required car type that
	 * differ.
	 */
	public String getCarstructrequire() {
		return carstructrequire;
	}
	public void setCarstructrequire(String carstructrequire) {
		this.carstructrequire = carstructrequire;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
