// Stand-in for the vendor map SDK's search (com.baidu.mapapi.search), outside code that can't be had.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    LatLng location;

    /** BD-09 coordinates of the address. */
    public LatLng getLocation() {
        return location;
    }
}
