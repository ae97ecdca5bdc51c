// Stand-in for Mapbox Maps' CameraChanged event (com.mapbox.maps).
package com.mapbox.maps;

public final class CameraChanged {
    private final CameraState cameraState;

    public CameraChanged(CameraState cameraState) {
        this.cameraState = cameraState;
    }

    public CameraState getCameraState() { return cameraState; }
}
