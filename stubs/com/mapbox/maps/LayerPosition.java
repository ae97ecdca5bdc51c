// Stand-in for Mapbox Maps' LayerPosition (com.mapbox.maps): where a style layer goes.
package com.mapbox.maps;

public final class LayerPosition {
    private final String above;
    private final String below;
    private final Integer at;

    public LayerPosition(String above, String below, Integer at) {
        this.above = above;
        this.below = below;
        this.at = at;
    }

}
