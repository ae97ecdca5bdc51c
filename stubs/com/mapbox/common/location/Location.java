// Stand-in for Mapbox common's Location (com.mapbox.common.location): one device fix (only the member the app reads).
package com.mapbox.common.location;

public final class Location {
    private final Double horizontalAccuracy;

    public Location(Double horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }

    public Double getHorizontalAccuracy() { return horizontalAccuracy; }
}
