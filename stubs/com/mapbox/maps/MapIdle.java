// Stand-in for Mapbox Maps' MapIdle event (com.mapbox.maps).
package com.mapbox.maps;

import java.util.Date;

public final class MapIdle {
    private final Date timestamp;

    public MapIdle(Date timestamp) {
        this.timestamp = timestamp;
    }
}
