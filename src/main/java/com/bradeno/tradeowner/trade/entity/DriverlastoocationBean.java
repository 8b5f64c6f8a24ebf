package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 司机最后位置
 */
public class DriverlastoocationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String partyid;

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }
}
