/*
 * Turns MapOverlay objects into Baidu marker options, pairing each position with an icon taken
 * from the shared bitmap cache.
 */
package com.bradeno.map.entity;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOverLay implements Serializable {
    private MapOverlay mapOverlay;

    private MarkerOptions options;

    public MarkerOptions getOptions() {
        return options;
    }

    public MapOverlay getMapOverlay() {
        return mapOverlay;
    }

    public MyOverLay(MapOverlay mapOverlay) {
        this.mapOverlay = mapOverlay;
        // The options are built once here, so later changes to the wrapped overlay's position or
        // icon do not reach them.
        options = new MarkerOptions();
        options.position(mapOverlay.getLatLng());
        options.icon(BitmapCache.getBitmap(mapOverlay.getIconResource()));
    }

    public static List<OverlayOptions> build(List<MapOverlay> mapOverlays) {
        List<OverlayOptions> list = new ArrayList<>();
        // A null input yields an empty list; otherwise there is one options object per overlay, in
        // input order.
        if (mapOverlays != null) {
            for (MapOverlay mapOverlay : mapOverlays) {
                list.add(new MyOverLay(mapOverlay).getOptions());
            }
        }
        return list;
    }
}
