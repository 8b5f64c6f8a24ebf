package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 司机轨迹点
 */
public class DriverRouter implements Serializable {

    private static final long serialVersionUID = 1L;

    private String latitude;

    private String longitude;

    private String address;

    private String realtime;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRealtime() {
        return realtime;
    }

    public void setRealtime(String realtime) {
        this.realtime = realtime;
    }
}
