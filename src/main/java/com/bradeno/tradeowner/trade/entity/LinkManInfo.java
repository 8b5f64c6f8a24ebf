package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 联系人
 */
public class LinkManInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String partylinkmanid;

    private String linkman;

    private String mobilenumber;

    private String sparemobilenumber;

    private String telephonenumber;

    private String selected;

    public String getPartylinkmanid() {
        return partylinkmanid;
    }

    public void setPartylinkmanid(String partylinkmanid) {
        this.partylinkmanid = partylinkmanid;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getSparemobilenumber() {
        return sparemobilenumber;
    }

    public void setSparemobilenumber(String sparemobilenumber) {
        this.sparemobilenumber = sparemobilenumber;
    }

    public String getTelephonenumber() {
        return telephonenumber;
    }

    public void setTelephonenumber(String telephonenumber) {
        this.telephonenumber = telephonenumber;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
