// Stand-in for Mapbox Maps' StyleLoaded event (com.mapbox.maps).
package com.mapbox.maps;

public final class StyleLoaded {
}
