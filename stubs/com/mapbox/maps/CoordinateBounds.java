// Stand-in for Mapbox Maps' CoordinateBounds (com.mapbox.maps): a south-west / north-east box.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

/**
 * Lacks the SDK's equals and hashCode, so bounds compare by identity.
 */
public final class CoordinateBounds {
    private final Point southwest;
    private final Point northeast;

    public CoordinateBounds(Point southwest, Point northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public double north() { return northeast.latitude(); }
    public double east() { return northeast.longitude(); }
    public double south() { return southwest.latitude(); }
    public double west() { return southwest.longitude(); }
}
