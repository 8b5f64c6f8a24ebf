/*
 * Describes a map marker by its position and its icon drawable resource id.
 */
package com.bradeno.map.entity;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public interface MapOverlay extends Serializable {

    LatLng getLatLng();

    int getIconResource();

}
