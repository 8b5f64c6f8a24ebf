package com.bradeno.tradeowner.mine.business.entity;

import java.io.Serializable;

/**
 * 会员等级，level 为 "V1"、"V2" 或 "V3"
 */
public class UserLevel implements Serializable {

    private String level;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
