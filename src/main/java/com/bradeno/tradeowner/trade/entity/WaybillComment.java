package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 运单评价
 */
public class WaybillComment implements Serializable {

    private static final long serialVersionUID = 1L;

    private String frompartyid;

    private String score;

    public String getFrompartyid() {
        return frompartyid;
    }

    public void setFrompartyid(String frompartyid) {
        this.frompartyid = frompartyid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
