// Stand-in for Mapbox Maps' CameraChangedCallback (com.mapbox.maps).
package com.mapbox.maps;

public interface CameraChangedCallback {
    void run(CameraChanged event);
}
