/*
 * Converts coordinates into Baidu's BD-09 system, either by a hand-written formula from GCJ-02 or
 * through the SDK's own converter.
 */
package com.bradeno.map.convert;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * 坐标转换工具类
 */
public class CoordinateUtil {

    public static final double PI = 3.141592653589793;

    /*
     * 百度坐标系 GCJ-02与百度坐标系的转换算法 ， 将 GCJ-02 坐标转换成 BD-09 坐标
     */
    public static LatLng toBd09(LatLng latLng) {
        // Works in polar form, with x as longitude and y as latitude; the radius and angle each
        // get a small sinusoidal perturbation before fixed offsets are added back.
        double x = latLng.longitude;
        double y = latLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * (PI * 3000.0 / 180.0));
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * (PI * 3000.0 / 180.0));
        double dlng = z * Math.cos(theta) + 0.0065;
        double dlat = z * Math.sin(theta) + 0.006;
        // LatLng takes latitude first, so the order here is the reverse of the x/y naming above.
        return new LatLng(dlat, dlng);
    }

    /**
     * 坐标系转换为百度坐标
     */
    public static LatLng convertCoordinate(LatLng sourceLatLng){
        CoordinateConverter converter  = new CoordinateConverter();
// 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.COMMON);
// sourceLatLng待转换坐标点 LatLng类型
        converter.coord(sourceLatLng);
// 执行转换操作
        return converter.convert();
    }

}
