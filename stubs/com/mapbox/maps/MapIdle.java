// Stand-in for Mapbox Maps' MapIdle event (com.mapbox.maps).
package com.mapbox.maps;

public final class MapIdle {
}
