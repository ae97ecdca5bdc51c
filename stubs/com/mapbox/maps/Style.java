// Stand-in for Mapbox Maps' Style (com.mapbox.maps): a loaded style; the app only names the type.
package com.mapbox.maps;

public final class Style extends MapboxStyleManager {
    Style(float pixelRatio) {
        super(pixelRatio);
    }
}
