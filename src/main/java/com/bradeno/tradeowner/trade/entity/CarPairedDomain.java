/*
 * Serializable bag of String fields for one record. It holds route parts from province down to
 * town, three verification values, phone numbers, names, ids, a time and a visibility flag. Every
 * accessor stores or returns its field unchanged, so the meaning and format of each value rest
 * with the code that fills and reads it.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

public class CarPairedDomain implements Serializable {


    /**
     * Exposed through the static getSerialVersionUID below; changing the value makes older
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -3061127156060835638L;
    /**
     * Every field except telephonenumber is package-private, so code in this package can reach
     * them without the accessors.
     */
    String carinfo;
    /**
     * 出发地城市
     */
    String fromcity;
    /**
     * 身份证认证
     */
    String sfzrz;
    /**
     * 目的地县
     */
    String toregion;
    /**
     * 行驶本认证
     */
    String xszrz;
    /**
     * 司机手机号码
     */
    String mobilenumber;
    /**
     * 目的地城市
     */
    String tocity;
    /**
     * 出发地县
     */
    String fromregion;
    /**
     * 目的地省份
     */
    String toprovince;
    /**
     * 驾驶证认证
     */
    String jszrz;
    /**
     * 司机真实姓名
     */
    String realname;
    /**
     * 出发地省份
     */
    String fromprovince;
    /**
     * A free-form String; the class defines no allowed values for it.
     */
    String messageType;
    //司机真实姓名或车组
    String name;
    //司机ID或车组ID
    String partyid;
    //司机OperAtorId或车组OperAtorId
    String tooperatorid;
    //时间
    String time;
    //是否隐藏姓名
    String invisible;
    /**
     * A plain String id kept apart from partyid; nothing here ties the two together.
     */
    String partylinkmanid;
    /**
     * 手机号码
     */
    private String telephonenumber;


    /**
     * 出发地乡镇
     */
    String fromtown;


    /**
     * fromtown adds a level below fromregion on the departure side only; there is no matching
     * field for the destination.
     */
    public String getFromtown() {
        return fromtown;
    }

    public void setFromtown(String fromtown) {
        this.fromtown = fromtown;
    }

    /**
     * This is the only way to set the one private field; the value is stored without formatting or
     * checks.
     */
    public void setTelephonenumber(String telephonenumber) {
        this.telephonenumber = telephonenumber;
    }

    public String getTelephonenumber() {
        return telephonenumber;
    }

    public String getPartylinkmanid() {
        return partylinkmanid;
    }

    public void setPartylinkmanid(String partylinkmanid) {
        this.partylinkmanid = partylinkmanid;
    }

    /**
     * invisible is a String, not a boolean, so callers test its text; the class gives its values
     * no meaning.
     */
    public String getInvisible() {
        return invisible;
    }

    public void setInvisible(String invisible) {
        this.invisible = invisible;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public String getTooperatorid() {
        return tooperatorid;
    }

    public void setTooperatorid(String tooperatorid) {
        this.tooperatorid = tooperatorid;
    }

    /**
     * time is plain text; nothing here parses it or handles time zones.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Static, so it is called on the class and returns the same fixed constant whatever the
     * instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getCarinfo() {
        return carinfo;
    }

    public void setCarinfo(String carinfo) {
        this.carinfo = carinfo;
    }

    public String getFromcity() {
        return fromcity;
    }

    public void setFromcity(String fromcity) {
        this.fromcity = fromcity;
    }

    /**
     * sfzrz, xszrz and jszrz are Strings; the class attaches no fixed set of values to them.
     */
    public String getSfzrz() {
        return sfzrz;
    }

    public void setSfzrz(String sfzrz) {
        this.sfzrz = sfzrz;
    }

    public String getToregion() {
        return toregion;
    }

    public void setToregion(String toregion) {
        this.toregion = toregion;
    }

    public String getXszrz() {
        return xszrz;
    }

    public void setXszrz(String xszrz) {
        this.xszrz = xszrz;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getTocity() {
        return tocity;
    }

    public void setTocity(String tocity) {
        this.tocity = tocity;
    }

    public String getFromregion() {
        return fromregion;
    }

    public void setFromregion(String fromregion) {
        this.fromregion = fromregion;
    }

    public String getToprovince() {
        return toprovince;
    }

    public void setToprovince(String toprovince) {
        this.toprovince = toprovince;
    }

    public String getJszrz() {
        return jszrz;
    }

    public void setJszrz(String jszrz) {
        this.jszrz = jszrz;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getFromprovince() {
        return fromprovince;
    }

    public void setFromprovince(String fromprovince) {
        this.fromprovince = fromprovince;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }


}
