// Stand-in for Mapbox common's LocationObserver (com.mapbox.common.location): receives location updates.
package com.mapbox.common.location;

import java.util.List;

public interface LocationObserver {
    void onLocationUpdateReceived(List<Location> locations);
}
