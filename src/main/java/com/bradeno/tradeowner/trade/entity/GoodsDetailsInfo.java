/*
 * Holds the detail record of one goods source as plain strings: origin and destination city and
 * region names, contact person, company, phone numbers, handling fee, vehicle requirement, goods
 * text, remarks, and release and update dates. It has no logic. Each field is read and written
 * only through its matching getter and setter, and an instance travels as the data payload of
 * GoodsDetailsObj. Every value is a String, including dates and fees, so any parsing or formatting
 * is done by the code that reads it.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 货源详情
 */
public class GoodsDetailsInfo implements Serializable {
    /**
     * Fixed serialization version; changing it makes previously serialized GoodsDetailsInfo
     * instances fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -8677430261479287485L;

    /**
     * Kept as text, so a fee such as "120.5" must be parsed by the reader before any arithmetic.
     */
    private String transportamount;// 搬运费用

    private String carstructrequire;// 车辆特殊要求

    /**
     * Release and update dates are stored as unparsed strings, so their format is whatever the
     * producer supplied, and ordering them requires parsing first.
     */
    private String releasedate;// 货物发布日期

    private String updatedate;// 货源修改时间

    private String fromcity;// 出发城市中文名

    private String fromregion;// 出发区域中文名

    private String tocity;// 目的城市中文名

    private String toregion;// 目的区域中文名

    private String realname;// 联系人姓名

    private String organization;// 公司名

    /**
     * Stored as free text; no set of allowed values is enforced here.
     */
    private String partytype;// 货主类型

    private String goodsinfo;// 货物信息

    private String fromcontactaddress;// 出发地详细地址

    /**
     * Mobile and landline numbers are separate fields, and each stays null independently until its
     * setter is called.
     */
    private String trademobilenumber;// 手机号码

    private String tradetelephonenumber;// 座机号码

    private String description;// 备注

    public String getTransportamount() {
        return transportamount;
    }

    public void setTransportamount(String transportamount) {
        this.transportamount = transportamount;
    }

    public String getCarstructrequire() {
        return carstructrequire;
    }

    public void setCarstructrequire(String carstructrequire) {
        this.carstructrequire = carstructrequire;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public String getFromcity() {
        return fromcity;
    }

    public void setFromcity(String fromcity) {
        this.fromcity = fromcity;
    }

    public String getFromregion() {
        return fromregion;
    }

    public void setFromregion(String fromregion) {
        this.fromregion = fromregion;
    }

    public String getTocity() {
        return tocity;
    }

    public void setTocity(String tocity) {
        this.tocity = tocity;
    }

    public String getToregion() {
        return toregion;
    }

    public void setToregion(String toregion) {
        this.toregion = toregion;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getPartytype() {
        return partytype;
    }

    public void setPartytype(String partytype) {
        this.partytype = partytype;
    }

    public String getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(String goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    public String getFromcontactaddress() {
        return fromcontactaddress;
    }

    public void setFromcontactaddress(String fromcontactaddress) {
        this.fromcontactaddress = fromcontactaddress;
    }

    public String getTrademobilenumber() {
        return trademobilenumber;
    }

    public void setTrademobilenumber(String trademobilenumber) {
        this.trademobilenumber = trademobilenumber;
    }

    public String getTradetelephonenumber() {
        return tradetelephonenumber;
    }

    public void setTradetelephonenumber(String tradetelephonenumber) {
        this.tradetelephonenumber = tradetelephonenumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
