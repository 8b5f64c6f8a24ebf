package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 司机位置
 */
public class LocationBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String latitude;

    private String longitude;

    private String address;

    private String locatetime;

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

    public String getLocatetime() {
        return locatetime;
    }

    public void setLocatetime(String locatetime) {
        this.locatetime = locatetime;
    }
}
