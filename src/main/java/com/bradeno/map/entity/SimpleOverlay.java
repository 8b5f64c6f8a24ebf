/*
 * Minimal MapOverlay holding a position and an icon resource id, both set once through the
 * constructor.
 */
package com.bradeno.map.entity;

import com.baidu.mapapi.model.LatLng;

public class SimpleOverlay implements MapOverlay {

    private LatLng ll;
    private int iconRes;

    public SimpleOverlay(LatLng ll, int iconRes) {
        this.ll = ll;
        this.iconRes = iconRes;
    }

    @Override
    public LatLng getLatLng() {
        return ll;
    }

    @Override
    public int getIconResource() {
        return iconRes;
    }
}
