// Stand-in for the vendor map SDK (com.baidu.mapapi.map), outside code that can't be had.
package com.baidu.mapapi.map;

/** A point of interest tapped on the map; the stand-in map draws none, so none is ever handed out. */
public final class MapPoi {
}
