// Stand-in for Mapbox Maps' ScreenCoordinate (com.mapbox.maps): a pixel position on the map view.
package com.mapbox.maps;

import java.io.Serializable;

public final class ScreenCoordinate implements Serializable {
    private final double x;
    private final double y;

    public ScreenCoordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() { return x; }
    public double getY() { return y; }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScreenCoordinate && ((ScreenCoordinate) other).x == x && ((ScreenCoordinate) other).y == y;
    }

    @Override
    public int hashCode() { return Double.hashCode(x) * 31 + Double.hashCode(y); }
}
