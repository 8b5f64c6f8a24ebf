package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.io.Serializable;
import java.util.List;

/**
 * 运单列表的一行
 */
public class WayBillInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String month;

    private String tradeid;

    private String tradenumber;

    private String goodsinfo;

    private String topartyid;

    private String tooperatorid;

    private String topartyrealname;

    private String topartymobilenumber;

    private String headimgurl;

    private String carplatenumber;

    private String fromprovince;

    private String fromcity;

    private String fromregion;

    private String toprovince;

    private String tocity;

    private String toregion;

    private String statusno;

    private String tradestatus;

    private String canpayfreight;

    private String drivermemo;

    private InputdateInfo inputdate;

    private InputdateInfo takedate;

    @Bindings.ListElement(type = Tradeamounts.class)
    private List<Tradeamounts> tradeamounts;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTradeid() {
        return tradeid;
    }

    public void setTradeid(String tradeid) {
        this.tradeid = tradeid;
    }

    public String getTradenumber() {
        return tradenumber;
    }

    public void setTradenumber(String tradenumber) {
        this.tradenumber = tradenumber;
    }

    public String getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(String goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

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

    public String getTopartyrealname() {
        return topartyrealname;
    }

    public void setTopartyrealname(String topartyrealname) {
        this.topartyrealname = topartyrealname;
    }

    public String getTopartymobilenumber() {
        return topartymobilenumber;
    }

    public void setTopartymobilenumber(String topartymobilenumber) {
        this.topartymobilenumber = topartymobilenumber;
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

    public String getFromprovince() {
        return fromprovince;
    }

    public void setFromprovince(String fromprovince) {
        this.fromprovince = fromprovince;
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

    public String getToprovince() {
        return toprovince;
    }

    public void setToprovince(String toprovince) {
        this.toprovince = toprovince;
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

    public String getStatusno() {
        return statusno;
    }

    public void setStatusno(String statusno) {
        this.statusno = statusno;
    }

    public String getTradestatus() {
        return tradestatus;
    }

    public void setTradestatus(String tradestatus) {
        this.tradestatus = tradestatus;
    }

    public String getCanpayfreight() {
        return canpayfreight;
    }

    public void setCanpayfreight(String canpayfreight) {
        this.canpayfreight = canpayfreight;
    }

    public String getDrivermemo() {
        return drivermemo;
    }

    public void setDrivermemo(String drivermemo) {
        this.drivermemo = drivermemo;
    }

    public InputdateInfo getInputdate() {
        return inputdate;
    }

    public void setInputdate(InputdateInfo inputdate) {
        this.inputdate = inputdate;
    }

    public InputdateInfo getTakedate() {
        return takedate;
    }

    public void setTakedate(InputdateInfo takedate) {
        this.takedate = takedate;
    }

    public List<Tradeamounts> getTradeamounts() {
        return tradeamounts;
    }

    public void setTradeamounts(List<Tradeamounts> tradeamounts) {
        this.tradeamounts = tradeamounts;
    }
}
