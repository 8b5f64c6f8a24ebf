/*
 * Callback that receives a MapOverlay when an overlay is clicked.
 */
package com.bradeno.map.listener;

import com.bradeno.map.entity.MapOverlay;

public interface OverlayClickListener {
    void onOverlayClick(MapOverlay mapOverlay);
}
