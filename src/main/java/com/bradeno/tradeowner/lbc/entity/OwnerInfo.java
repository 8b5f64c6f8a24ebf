/*
 * Plain mutable holder for one owner's profile: id, name, mobile number, bank card and bank,
 * region and email, each a String with its own getter and setter. No field is checked or
 * formatted, so null or empty values are stored and returned exactly as set.
 */
package com.bradeno.tradeowner.lbc.entity;

public class OwnerInfo {

    private String userId;//货主ID

    private String userName;//货主名称

    private String mobile;//货主手机号

    /**
     * Kept as a String rather than a number, so leading zeros and long digit runs come back
     * unchanged.
     */
    private String cardNo;//银行卡号

    private String bankName;//银行

    private String address;//省市区

    private String email;//电子邮箱

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
