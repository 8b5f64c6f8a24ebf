package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 认证信息：等级与类型
 */
public class AuthBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String level;

    private String type;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
