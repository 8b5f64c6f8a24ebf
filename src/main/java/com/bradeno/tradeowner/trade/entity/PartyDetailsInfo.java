/*
 * Describes a fleet party in detail: identity, contact name and phone, operator, plate, vehicle
 * structure, load and length, trade count, level, location status and time, remark, remaining
 * time, and whether it is among the user's contacted fleets. It nests a CreditBean credit record
 * and a list of PartyInfoDetailInfo historical routes. It extends BaseResponse2 itself, so as the
 * data of PartDetailInfoObj it also carries the response base fields. Every scalar is a String,
 * including counts, flags and times.
 */
package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.io.Serializable;
import java.util.List;

/**
 * 车队详情
 * 
 * 
 */
public class PartyDetailsInfo extends BaseResponse2 implements Serializable {

    /**
     * With no explicit serialVersionUID, the JVM derives one from the class structure, so adding
     * or removing members changes it and breaks loading of earlier serialized instances.
     */
    private String partyid;// partyid

    private String contactcarteamid;

    private String realname;// 姓名

    /**
     * A flag held as a string rather than a boolean, so readers compare it with the producer's
     * text value instead of testing it directly.
     */
    private String isinmyteam;// 是否为联系车队

    private String locationstatus;
    /**
     * Bindings.ListElement names PartyInfoDetailInfo as the element class of the route history
     * list; the list is null until set.
     */
    @Bindings.ListElement(type = PartyInfoDetailInfo.class)
    private List<PartyInfoDetailInfo> goodsSourceSearchList;// 历史拉货路线也
    private String address;
    /**
     * Exposed through getCreditBean and setCreditBean, so bean-style property access sees the name
     * creditBean while the field is named credit; mapping by field name and mapping by accessor
     * name therefore use different keys.
     */
    private CreditBean credit;
    private String headimgurl;// 头像
    private String carplatenumber;// 车牌
    private String carstruct;// 车型 字符串
    private String carverificationloadquality;// 载重
    private String careffectivelength;// 车长
    private String mobilenumber;// 电话号码
    private String operatorid;// 联系人
    /**
     * The trade count is kept as text, so totals or comparisons require parsing first.
     */
    private String tradecount;// 交易次数
    private String level;// 级别
    private String locationdate;// 定位时间
    private String remark;// 联系车队备注
    /**
     * Minutes stored as a string; for example, "30" must be parsed to 30 before it can be compared
     * with other times or subtracted from them.
     */
    private String remaintime;// 信息时效(分钟)前端进行处理
    private String partyname;// 联系姓名

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLocationdate() {
        return locationdate;
    }

    public void setLocationdate(String locationdate) {
        this.locationdate = locationdate;
    }

    public String getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(String remaintime) {
        this.remaintime = remaintime;
    }

    public CreditBean getCreditBean() {
        return credit;
    }

    public void setCreditBean(CreditBean credit) {
        this.credit = credit;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<PartyInfoDetailInfo> getGoodsSourceSearchList() {
        return goodsSourceSearchList;
    }

    public void setGoodsSourceSearchList(List<PartyInfoDetailInfo> goodsSourceSearchList) {
        this.goodsSourceSearchList = goodsSourceSearchList;
    }

    public String getLocationstatus() {
        return locationstatus;
    }

    public void setLocationstatus(String locationstatus) {
        this.locationstatus = locationstatus;
    }

    public String getIsinmyteam() {
        return isinmyteam;
    }

    public void setIsinmyteam(String isinmyteam) {
        this.isinmyteam = isinmyteam;
    }

    public String getContactcarteamid() {
        return contactcarteamid;
    }

    public void setContactcarteamid(String contactcarteamid) {
        this.contactcarteamid = contactcarteamid;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public String getTradecount() {
        return tradecount;
    }

    public void setTradecount(String tradecount) {
        this.tradecount = tradecount;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getCarplatenumber() {
        return carplatenumber;
    }

    public void setCarplatenumber(String carplatenumber) {
        this.carplatenumber = carplatenumber;
    }

    public String getCareffectivelength() {
        return careffectivelength;
    }

    public void setCareffectivelength(String careffectivelength) {
        this.careffectivelength = careffectivelength;
    }

    public String getCarverificationloadquality() {
        return carverificationloadquality;
    }

    public void setCarverificationloadquality(String carverificationloadquality) {
        this.carverificationloadquality = carverificationloadquality;
    }

    public String getCarstruct() {
        return carstruct;
    }

    public void setCarstruct(String carstruct) {
        this.carstruct = carstruct;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
