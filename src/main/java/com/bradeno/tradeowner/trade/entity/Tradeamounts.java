package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 运单金额项
 */
public class Tradeamounts implements Serializable {

    private static final long serialVersionUID = 1L;

    private String amountitem;

    private String amount;

    public String getAmountitem() {
        return amountitem;
    }

    public void setAmountitem(String amountitem) {
        this.amountitem = amountitem;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
