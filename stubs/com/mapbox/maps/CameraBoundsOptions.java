// Stand-in for Mapbox Maps' CameraBoundsOptions (com.mapbox.maps): zoom limits of the camera.
package com.mapbox.maps;

/**
 * Only the zoom limits are kept; Mapbox's CameraBoundsOptions also carries coordinate bounds and
 * pitch limits.
 */
public final class CameraBoundsOptions {
    private final Double maxZoom;
    private final Double minZoom;

    private CameraBoundsOptions(Double maxZoom, Double minZoom) {
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
    }

    public Double getMaxZoom() { return maxZoom; }
    public Double getMinZoom() { return minZoom; }

    public static final class Builder {
        private Double maxZoom;
        private Double minZoom;

        public Builder maxZoom(Double maxZoom) { this.maxZoom = maxZoom; return this; }
        public Builder minZoom(Double minZoom) { this.minZoom = minZoom; return this; }
        public CameraBoundsOptions build() { return new CameraBoundsOptions(maxZoom, minZoom); }
    }
}
