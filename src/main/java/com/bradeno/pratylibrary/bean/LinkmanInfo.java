package com.bradeno.pratylibrary.bean;

/**
 * 联系人提交参数
 */
public class LinkmanInfo {

    public String linkman;
    public String mobileNumber;
    public String telephoneNumber;
    public String spareMobileNumber;
    public String selected;
    public String province;
    public String city;
    public String region;
    public String town;
    public String longitude;
    public String latitude;
    public String status;

    public void copyFrom(LinkmanEntity entity) {
        linkman = entity.getLinkman();
        mobileNumber = entity.getMobilenumber();
        telephoneNumber = entity.getTelephonenumber();
        spareMobileNumber = entity.getSparemobilenumber();
        selected = entity.getSelected();
        province = entity.getProvince();
        city = entity.getCity();
        region = entity.getRegion();
        town = entity.getTown();
        longitude = entity.getLongitude();
        latitude = entity.getLatitude();
        status = entity.getStatus();
    }
}
