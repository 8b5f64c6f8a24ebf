/*
 * Describes one fleet listing, which is one element of the list in MotorcadeTradeInfoMsg: fleet
 * name, icon, vehicle length, structure and load, address, usual route, creation date, party id
 * and level. It also nests a CreaditInfo credit record and a single operating-permit string. Every
 * value except credit is a plain string, and the class only stores them through getter and setter
 * pairs.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 车队交易
 * 
 * 
 */

public class MotorcadeTradeInfo implements Serializable {

    /**
     * Fixed serialization version; changing it breaks loading of instances serialized with the
     * current value.
     */
    private static final long serialVersionUID = -6331671723643970679L;

    private String imageurl;// 图标

    private String realname;// 车队名称

    private String carlong;// 车长

    private String carstruct;// 车型

    private String cardragmass;// 载重

    private String address;

    private String offenroute;// 常跑线路

    private String createdate;// 发布时间

    private String topartyid;// 车方id

    /**
     * goodsMsg, time and partylevel are opaque strings; partylevel in particular is text, so
     * comparing levels requires parsing.
     */
    private String goodsMsg;
    private String time;
    private String partylevel;

    public String getPartylevel() {
        return partylevel;
    }

    public void setPartylevel(String partylevel) {
        this.partylevel = partylevel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Nested credit record that stays null unless set, so callers must check it before
     * dereferencing.
     */
    private CreaditInfo credit;

    /**
     * All permits are packed into one string, so any split into individual permits happens in the
     * reading code.
     */
    private String businessPermission;// 相关营运证字符串

    public String getGoodsMsg() {
        return goodsMsg;
    }

    public void setGoodsMsg(String goodsMsg) {
        this.goodsMsg = goodsMsg;
    }

    public String getTopartyid() {
        return topartyid;
    }

    public void setTopartyid(String topartyid) {
        this.topartyid = topartyid;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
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

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public CreaditInfo getCredit() {
        return credit;
    }

    public void setCredit(CreaditInfo credit) {
        this.credit = credit;
    }

    public String getBusinessPermission() {
        return businessPermission;
    }

    public void setBusinessPermission(String businessPermission) {
        this.businessPermission = businessPermission;
    }
}
