/*
 * Holds the fields of a personal, enterprise and vehicle certification submission as nullable
 * strings and flattens them into request parameters. Every setter returns the same object, so a
 * caller can fill one instance in a single chained expression and then call toMap, which copies
 * each non-null field under a lowercase key. PartyApi.updatePartyAndApply takes that map, adds
 * party id, data source, token and source code, and sends it as the request parameters. Fields
 * left null never reach the request, and the reserved fields are stored but never copied by toMap.
 */
package com.bradeno.pratylibrary.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * A mutable value object with no constructor logic; every field starts as null until its setter
 * runs, and nothing here checks the format of certificate numbers, plate numbers or URLs.
 */
public class CertificationInfo {
    private String realName;                        //姓名
    private String certificateType;                 //证件类型
    private String certificateNumber;               //证件号码
    private String legalPerson;                     //法人代表人姓名
    private String legalIdCard;                     //法人身份证号码
    private String organization;                    //单位名称
    private String businessLicense;                 //营业执照号
    private String carPlateNumber;                  //车牌
    private String carPlateColor;                   //车牌颜色
    private String carEffectiveLength;              //车长
    private String carStruct;                       //车型
    private String carVerificationLoadQuality;      //车辆核定载重质量
    private String roadNo;                          //道路运输证号
    private String product;                         //产品
    private String sfzUrl;                          //身份证URL
    private String jszUrl;                          //驾驶证URL
    private String xszUrl;                          //行驶证URL
    /**
     * Has no inline note, but toMap still sends it under the key "grtpurl" like the other image
     * URLs.
     */
    private String grtpUrl;
    private String yyzzUrl;                         //营业执照URL
    private String frsfzUrl;                        //法人身份证URL
    /**
     * Sent by toMap under the key "zstxurl"; like every field here it is only included when
     * non-null.
     */
    private String zstxUrl;
    /**
     * Sent by toMap under the key "dlysjyxkzurl" rather than a lowercase copy of the field name,
     * so renaming the field or its accessors does not change the request key.
     */
    private String transportPermitUrl;              //道路运输经营许可证URL
    /**
     * The eight reserved fields, W to Z and A to D, only have accessors; toMap skips all of them,
     * so values set on them are not sent by updatePartyAndApply.
     */
    private String reservedW;
    private String reservedX;
    private String reservedY;
    private String reservedZ;
    private String reservedA;
    private String reservedB;
    private String reservedC;
    private String reservedD;

    public String getRealName() {
        return realName;
    }

    /**
     * Setters return this so calls chain, e.g. new
     * CertificationInfo().setRealName(name).setCertificateNumber(id); passing null clears the
     * field and removes its key from the next toMap result.
     */
    public CertificationInfo setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public CertificationInfo setCertificateType(String certificateType) {
        this.certificateType = certificateType;
        return this;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public CertificationInfo setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
        return this;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public CertificationInfo setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
        return this;
    }

    public String getLegalIdCard() {
        return legalIdCard;
    }

    public CertificationInfo setLegalIdCard(String legalIdCard) {
        this.legalIdCard = legalIdCard;
        return this;
    }

    public String getOrganization() {
        return organization;
    }

    public CertificationInfo setOrganization(String organization) {
        this.organization = organization;
        return this;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public CertificationInfo setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
        return this;
    }

    public String getCarPlateNumber() {
        return carPlateNumber;
    }

    public CertificationInfo setCarPlateNumber(String carPlateNumber) {
        this.carPlateNumber = carPlateNumber;
        return this;
    }

    public String getCarPlateColor() {
        return carPlateColor;
    }

    public CertificationInfo setCarPlateColor(String carPlateColor) {
        this.carPlateColor = carPlateColor;
        return this;
    }

    public String getCarEffectiveLength() {
        return carEffectiveLength;
    }

    public CertificationInfo setCarEffectiveLength(String carEffectiveLength) {
        this.carEffectiveLength = carEffectiveLength;
        return this;
    }

    public String getCarStruct() {
        return carStruct;
    }

    public CertificationInfo setCarStruct(String carStruct) {
        this.carStruct = carStruct;
        return this;
    }

    public String getCarVerificationLoadQuality() {
        return carVerificationLoadQuality;
    }

    public CertificationInfo setCarVerificationLoadQuality(String carVerificationLoadQuality) {
        this.carVerificationLoadQuality = carVerificationLoadQuality;
        return this;
    }

    public String getRoadNo() {
        return roadNo;
    }

    public CertificationInfo setRoadNo(String roadNo) {
        this.roadNo = roadNo;
        return this;
    }

    public String getProduct() {
        return product;
    }

    public CertificationInfo setProduct(String product) {
        this.product = product;
        return this;
    }

    public String getSfzUrl() {
        return sfzUrl;
    }

    public CertificationInfo setSfzUrl(String sfzUrl) {
        this.sfzUrl = sfzUrl;
        return this;
    }

    public String getJszUrl() {
        return jszUrl;
    }

    public CertificationInfo setJszUrl(String jszUrl) {
        this.jszUrl = jszUrl;
        return this;
    }

    public String getXszUrl() {
        return xszUrl;
    }

    public CertificationInfo setXszUrl(String xszUrl) {
        this.xszUrl = xszUrl;
        return this;
    }

    public String getGrtpUrl() {
        return grtpUrl;
    }

    public CertificationInfo setGrtpUrl(String grtpUrl) {
        this.grtpUrl = grtpUrl;
        return this;
    }

    public String getYyzzUrl() {
        return yyzzUrl;
    }

    public CertificationInfo setYyzzUrl(String yyzzUrl) {
        this.yyzzUrl = yyzzUrl;
        return this;
    }

    public String getFrsfzUrl() {
        return frsfzUrl;
    }

    public CertificationInfo setFrsfzUrl(String frsfzUrl) {
        this.frsfzUrl = frsfzUrl;
        return this;
    }

    public String getZstxUrl() {
        return zstxUrl;
    }

    public CertificationInfo setZstxUrl(String zstxUrl) {
        this.zstxUrl = zstxUrl;
        return this;
    }

    public String getTransportPermitUrl() {
        return transportPermitUrl;
    }

    public CertificationInfo setTransportPermitUrl(String transportPermitUrl) {
        this.transportPermitUrl = transportPermitUrl;
        return this;
    }

    public String getReservedW() {
        return reservedW;
    }

    public CertificationInfo setReservedW(String reservedW) {
        this.reservedW = reservedW;
        return this;
    }

    public String getReservedX() {
        return reservedX;
    }

    public CertificationInfo setReservedX(String reservedX) {
        this.reservedX = reservedX;
        return this;
    }

    public String getReservedY() {
        return reservedY;
    }

    public CertificationInfo setReservedY(String reservedY) {
        this.reservedY = reservedY;
        return this;
    }

    public String getReservedZ() {
        return reservedZ;
    }

    public CertificationInfo setReservedZ(String reservedZ) {
        this.reservedZ = reservedZ;
        return this;
    }

    public String getReservedA() {
        return reservedA;
    }

    public CertificationInfo setReservedA(String reservedA) {
        this.reservedA = reservedA;
        return this;
    }

    public String getReservedB() {
        return reservedB;
    }

    public CertificationInfo setReservedB(String reservedB) {
        this.reservedB = reservedB;
        return this;
    }

    public String getReservedC() {
        return reservedC;
    }

    public CertificationInfo setReservedC(String reservedC) {
        this.reservedC = reservedC;
        return this;
    }

    public String getReservedD() {
        return reservedD;
    }

    public CertificationInfo setReservedD(String reservedD) {
        this.reservedD = reservedD;
        return this;
    }

    /**
     * Builds a new HashMap on each call, so the caller may add its own entries without touching
     * this object; keys are the lowercased field names, except for the transport permit URL.
     */
    public Map<String, String> toMap() {
        Map<String, String> params = new HashMap<>();
        // Each field is copied only when non-null, while an empty string still produces an entry;
        // for example, with only realName "A" and product "1" set, the result is {realname=A,
        // product=1}.
        if (realName != null) params.put("realname", realName);
        if (certificateType != null) params.put("certificatetype", certificateType);
        if (certificateNumber != null) params.put("certificatenumber", certificateNumber);
        if (legalPerson != null) params.put("legalperson", legalPerson);
        if (legalIdCard != null) params.put("legalidcard", legalIdCard);
        if (organization != null) params.put("organization", organization);
        if (businessLicense != null) params.put("businesslicense", businessLicense);
        if (carPlateNumber != null) params.put("carplatenumber", carPlateNumber);
        if (carPlateColor != null) params.put("carplatecolor", carPlateColor);
        if (carEffectiveLength != null) params.put("careffectivelength", carEffectiveLength);
        if (carStruct != null) params.put("carstruct", carStruct);
        if (carVerificationLoadQuality != null) params.put("carverificationloadquality", carVerificationLoadQuality);
        if (roadNo != null) params.put("roadno", roadNo);
        if (product != null) params.put("product", product);
        if (sfzUrl != null) params.put("sfzurl", sfzUrl);
        if (jszUrl != null) params.put("jszurl", jszUrl);
        if (xszUrl != null) params.put("xszurl", xszUrl);
        if (grtpUrl != null) params.put("grtpurl", grtpUrl);
        if (yyzzUrl != null) params.put("yyzzurl", yyzzUrl);
        if (frsfzUrl != null) params.put("frsfzurl", frsfzUrl);
        if (zstxUrl != null) params.put("zstxurl", zstxUrl);
        if (transportPermitUrl != null) params.put("dlysjyxkzurl", transportPermitUrl);
        // The map holds at most 22 entries, one per non-reserved field, and an untouched instance
        // yields an empty map.
        return params;
    }
}
