package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 信用等级
 */
public class CreditBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String creditlevel;

    private String credittype;

    public String getCreditlevel() {
        return creditlevel;
    }

    public void setCreditlevel(String creditlevel) {
        this.creditlevel = creditlevel;
    }

    public String getCredittype() {
        return credittype;
    }

    public void setCredittype(String credittype) {
        this.credittype = credittype;
    }
}
