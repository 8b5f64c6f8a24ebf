package com.bradeno.square.entity;

public class Location {
    private String latitude;
    private String longitude;
    private String address;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = Double.toString(latitude);
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = Double.toString(longitude);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
