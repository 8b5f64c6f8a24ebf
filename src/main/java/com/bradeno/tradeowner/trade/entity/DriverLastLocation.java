package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 司机最后位置
 */
public class DriverLastLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    private String province;

    private String city;

    private String region;

    private String realtime;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRealtime() {
        return realtime;
    }

    public void setRealtime(String realtime) {
        this.realtime = realtime;
    }
}
