// Stand-in for Mapbox Maps' LayerPosition (com.mapbox.maps): where a style layer goes; the app passes none.
package com.mapbox.maps;

public final class LayerPosition {
    private LayerPosition() {
    }
}
