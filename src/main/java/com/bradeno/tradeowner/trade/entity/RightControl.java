/*
 * Pairs a rightcode with a reason, both Strings kept and returned unchanged; RightControlList
 * carries a list of these as its data.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 权限
 */
public class RightControl implements Serializable {
    private static final long serialVersionUID = 7426967575468874881L;
    private String reason;
    private String rightcode;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRightcode() {
        return rightcode;
    }

    public void setRightcode(String rightcode) {
        this.rightcode = rightcode;
    }

}
