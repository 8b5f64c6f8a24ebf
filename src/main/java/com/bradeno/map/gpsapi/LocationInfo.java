package com.bradeno.map.gpsapi;

/**
 * 一次定位结果. mode: "1" GPS，"2" 网络，"3" 其他.
 */
public class LocationInfo {
    private String datetime;
    private String address;
    private double latitude;
    private double longitude;
    private String mode;

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
