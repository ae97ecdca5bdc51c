// Stand-in for Mapbox common's DeviceLocationProvider (com.mapbox.common.location).
package com.mapbox.common.location;

public interface DeviceLocationProvider {
    void removeLocationObserver(LocationObserver observer);
}
