// Stand-in for the vendor map SDK (com.baidu.mapapi.map), outside code that can't be had.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {

    List<LatLng> points;
    int width;
    int color;
    boolean dotted;

    public void setDottedLine(boolean dotted) {
        this.dotted = dotted;
    }
}
