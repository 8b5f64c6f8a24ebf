package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 服务器返回的日期，time 为毫秒数
 */
public class InputdateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
