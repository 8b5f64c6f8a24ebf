/*
 * Serializable holder for five String values (topartyrealname, topartymobilenumber, tradecount,
 * topartyid and headimgurl) with plain accessors that store and return each value unchanged.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

public class BatchDriverBean implements Serializable {


    /**
     * Fixed so that existing serialized forms stay readable; changing it makes Java
     * deserialization of older data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8944177649272317625L;
    /**
     * 司机姓名
     */
    String topartyrealname;
    /**
     * 司机电话
     */
    String topartymobilenumber;
    /**
     * 运单量
     */
    String tradecount;
    /**
     * 司机ID
     */
    String topartyid;
    
    /**
     * Package-private like the fields above, so same-package code can read or write it without the
     * accessors.
     */
    String headimgurl;

    public String getTopartymobilenumber() {
        return topartymobilenumber;
    }

    public void setTopartymobilenumber(String topartymobilenumber) {
        this.topartymobilenumber = topartymobilenumber;
    }

    /**
     * tradecount is a String, so any count arithmetic needs parsing; a null value is returned as
     * is.
     */
    public String getTradecount() {
        return tradecount;
    }

    public void setTradecount(String tradecount) {
        this.tradecount = tradecount;
    }

    public String getTopartyrealname() {
        return topartyrealname;
    }

    public void setTopartyrealname(String topartyrealname) {
        this.topartyrealname = topartyrealname;
    }

    public String getTopartyid() {
        return topartyid;
    }

    public void setTopartyid(String topartyid) {
        this.topartyid = topartyid;
    }

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
    
}
