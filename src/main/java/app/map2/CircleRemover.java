package app.map2;

import com.tencent.tencentmap.mapsdk.maps.model.Circle;

import map.OverlayHandle;

/**
 * Wraps a Tencent SDK Circle as an overlay handle.
 */
public final class CircleRemover implements OverlayHandle {
    public final Circle circle;
    public CircleRemover(Circle circle) {
        this.circle = circle;
    }

    @Override
    public final void remove() {
        // Removes the circle from the map; the final field still holds it afterwards.
        circle.remove();
    }
}
