/*
 * Holds a credit type, score and level as three strings, with plain accessors and no validation.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * @description 信用等级信息
 */

public class CreaditInfo implements Serializable {

    private static final long serialVersionUID = -7952780512395022076L;
    private String credittype;//信用类型
    private String creditscore;//信用分
    private String creditlevel;//信用等级

    public String getCredittype() {
        return credittype;
    }

    public void setCredittype(String credittype) {
        this.credittype = credittype;
    }

    /**
     * The score is returned as text, so any numeric comparison needs parsing by the caller,
     * including handling a null value.
     */
    public String getCreditscore() {
        return creditscore;
    }

    public void setCreditscore(String creditscore) {
        this.creditscore = creditscore;
    }

    public String getCreditlevel() {
        return creditlevel;
    }

    public void setCreditlevel(String creditlevel) {
        this.creditlevel = creditlevel;
    }


}
