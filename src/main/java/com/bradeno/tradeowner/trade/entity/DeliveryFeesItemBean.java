package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 运费券
 */
public class DeliveryFeesItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String voucherId;

    private String voucherName;

    private String type;

    private String amount;

    private String discount;

    private String maxAmountDesc;

    private String validateDateStrEnd;

    private String payAmount;

    private String discountAmount;

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMaxAmountDesc() {
        return maxAmountDesc;
    }

    public void setMaxAmountDesc(String maxAmountDesc) {
        this.maxAmountDesc = maxAmountDesc;
    }

    public String getValidateDateStrEnd() {
        return validateDateStrEnd;
    }

    public void setValidateDateStrEnd(String validateDateStrEnd) {
        this.validateDateStrEnd = validateDateStrEnd;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }
}
