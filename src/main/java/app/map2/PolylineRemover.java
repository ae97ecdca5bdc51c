/*
 * Adapts an SDK Polyline to OverlayHandle, so callers remove it through remove() without holding
 * the SDK type.
 */
package app.map2;

import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

import map.OverlayHandle;

public final class PolylineRemover implements OverlayHandle {
    public final Polyline polyline;
    public PolylineRemover(Polyline polyline) {
        this.polyline = polyline;
    }

    @Override
    public final void remove() {
        polyline.remove();
    }
}
