package app.map2;

import com.tencent.tencentmap.mapsdk.maps.model.Polygon;

import map.OverlayHandle;

/**
 * Wraps a Tencent SDK Polygon as an overlay handle.
 */
public final class PolygonRemover implements OverlayHandle {
    public final Polygon polygon;
    public PolygonRemover(Polygon polygon) {
        this.polygon = polygon;
    }

    @Override
    public final void remove() {
        // Removes the polygon from the map; this handle keeps its reference to it afterwards.
        polygon.remove();
    }
}
