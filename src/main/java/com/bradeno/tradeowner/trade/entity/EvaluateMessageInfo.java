/*
 * Holds the data shown for one evaluated driver: a plate number, a nested CreditBean, a nested
 * DriverlastoocationBean, a head image url and a relationship string. Each field has a plain
 * getter and setter.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * @description 获取评论司机信息及经纬度
 */

public class EvaluateMessageInfo implements Serializable {

    private static final long serialVersionUID = -7190271339167766178L;

    private String carplatenumber;//车牌号

    /**
     * Java serialization of this object also writes credit and driverlastoocation, so their
     * classes must be Serializable whenever these fields are non-null. Both are stored and
     * returned by reference, not copied.
     */
    private CreditBean credit;

    private DriverlastoocationBean driverlastoocation;
    private String headimgurl;
    private String relationship;

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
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

    public CreditBean getCredit() {
        return credit;
    }

    public void setCredit(CreditBean credit) {
        this.credit = credit;
    }

    public DriverlastoocationBean getDriverlastoocation() {
        return driverlastoocation;
    }

    public void setDriverlastoocation(DriverlastoocationBean driverlastoocation) {
        this.driverlastoocation = driverlastoocation;
    }
}
