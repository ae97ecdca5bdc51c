// Stand-in for Mapbox Maps' MapIdleCallback (com.mapbox.maps).
package com.mapbox.maps;

public interface MapIdleCallback {
    void run(MapIdle event);
}
