package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 线下成交：按手机号查到的司机
 */
public class TradeOffLineTransactionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String partyid;

    private String realname;

    private String mobilenumber;

    private String headimgurl;

    private String carplatenumber;

    private String ispermission;

    private String locationstatus;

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

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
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

    public String getIspermission() {
        return ispermission;
    }

    public void setIspermission(String ispermission) {
        this.ispermission = ispermission;
    }

    public String getLocationstatus() {
        return locationstatus;
    }

    public void setLocationstatus(String locationstatus) {
        this.locationstatus = locationstatus;
    }
}
