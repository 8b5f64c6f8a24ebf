/*
 * Records one permission granted to a party on a business number, with its type, description and
 * three time values. All fields are strings, and the accessors store and return them unchanged.
 * This class does not parse or compare the dates, so deciding whether a permission is still in
 * force falls to the code that reads validdate and invaliddate.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * @description 权限分配表
 */

public class FromPartPermission implements Serializable {
    /**
     * Fixed serial version; keep it stable across compatible changes so stored instances still
     * deserialize.
     */
    private static final long serialVersionUID = -5227805663181353008L;
    /** 权限ID **/
    private String businesspermissionid;
    /** 交易号 **/
    private String businessnumber;
    /** 用户id **/
    private String partyid;
    /** 权限类型 **/
    private String businesstype;
    /** 权限描述 **/
    private String description;
    /** 录入时间 **/
    private String inputdate;
    /** 权限有效期 **/
    private String validdate;
    /** 权限到期时间 **/
    private String invaliddate;

    public String getBusinesspermissionid() {
        return businesspermissionid;
    }

    public void setBusinesspermissionid(String businesspermissionid) {
        this.businesspermissionid = businesspermissionid;
    }

    /**
     * The dates are text in whatever format was supplied. Parse them before comparing, because
     * string order matches time order only for fixed-width formats such as zero-padded
     * year-month-day.
     */
    public String getValiddate() {
        return validdate;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }

    public String getInvaliddate() {
        return invaliddate;
    }

    public void setInvaliddate(String invaliddate) {
        this.invaliddate = invaliddate;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBusinesstype() {
        return businesstype;
    }

    public void setBusinesstype(String businesstype) {
        this.businesstype = businesstype;
    }

    public String getBusinessnumber() {
        return businessnumber;
    }

    public void setBusinessnumber(String businessnumber) {
        this.businessnumber = businessnumber;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }
}
