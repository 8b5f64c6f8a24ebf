package com.bradeno.tradeowner.lbc.entity;

import com.baidu.mapapi.model.LatLng;
import com.bradeno.map.entity.MapOverlay;
import com.galdezo.chlogistics.phone.R;

/**
 * 配货站点：名称、地址、电话、距离（米）和经纬度，作为地图标注显示
 */
public class StationInfo implements MapOverlay {

    private String distance;
    private String addr;
    private String entityid;
    private String name;
    private String lon;
    private String lat;
    private String tel;

    @Override
    public LatLng getLatLng() {
        LatLng latLng = null;
        try {
            latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        } catch (Exception e) {
        }
        return latLng;
    }

    @Override
    public int getIconResource() {
        return R.drawable.lbc_ic_station;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setEntityid(String entityid) {
        this.entityid = entityid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
