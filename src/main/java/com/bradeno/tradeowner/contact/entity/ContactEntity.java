/*
 * Serializable holder for one contact's strings and two Boolean flags, each with a plain getter
 * and setter and no other logic.
 */
package com.bradeno.tradeowner.contact.entity;

import java.io.Serializable;

public class ContactEntity implements Serializable {

    private String name;
    private String phone;
    private String headimageurl;
    private String lujingname;
    /**
     * Boolean wrappers stay null until set, so unboxing getIsparty or getIsfoucs into a boolean
     * throws NullPointerException for an unset flag.
     */
    private Boolean isparty;
    private Boolean isfoucs;
    private String partyid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadimageurl() {
        return headimageurl;
    }

    public void setHeadimageurl(String headimageurl) {
        this.headimageurl = headimageurl;
    }

    public String getLujingname() {
        return lujingname;
    }

    public void setLujingname(String lujingname) {
        this.lujingname = lujingname;
    }

    public Boolean getIsparty() {
        return isparty;
    }

    public void setIsparty(Boolean isparty) {
        this.isparty = isparty;
    }

    public Boolean getIsfoucs() {
        return isfoucs;
    }

    public void setIsfoucs(Boolean isfoucs) {
        this.isfoucs = isfoucs;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }
}
