// Stand-in for Mapbox Maps' StyleLoaded event (com.mapbox.maps).
package com.mapbox.maps;

import java.util.Date;

public final class StyleLoaded {
    private final Date timestamp;

    public StyleLoaded(Date timestamp) {
        this.timestamp = timestamp;
    }
}
