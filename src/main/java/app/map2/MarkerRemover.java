package app.map2;

import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import map.OverlayHandle;

/**
 * Wraps a Tencent SDK Marker as an overlay handle.
 */
public final class MarkerRemover implements OverlayHandle {
    public final Marker marker;
    public MarkerRemover(Marker marker) {
        this.marker = marker;
    }

    @Override
    public final void remove() {
        // Removes the marker from the map; the final field still references it afterwards.
        marker.remove();
    }
}
