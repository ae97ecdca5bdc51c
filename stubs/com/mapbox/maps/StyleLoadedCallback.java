// Stand-in for Mapbox Maps' StyleLoadedCallback (com.mapbox.maps).
package com.mapbox.maps;

public interface StyleLoadedCallback {
    void run(StyleLoaded event);
}
