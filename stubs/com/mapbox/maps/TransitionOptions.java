// Stand-in for Mapbox Maps' TransitionOptions (com.mapbox.maps): style transition settings.
package com.mapbox.maps;

public final class TransitionOptions {
    private TransitionOptions() {
    }

    public static final class Builder {
        public TransitionOptions build() { return new TransitionOptions(); }
    }
}
