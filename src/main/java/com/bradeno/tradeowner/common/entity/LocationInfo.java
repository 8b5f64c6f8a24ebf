/*
 * Holds a position as latitude and longitude strings, plus free-form address and time text. The
 * coordinate setters take Double values and store their Double.toString form, so a latitude of
 * 30.25 reads back as "30.25".
 */
package com.bradeno.tradeowner.common.entity;

public class LocationInfo {
    private String latitude;
    private String longitude;
    private String address;
    private String time;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        // The argument must be non-null, since it is unboxed to double before formatting.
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
