// Stand-in for Mapbox Maps' StyleDataLoaded event (com.mapbox.maps); the app only casts to it.
package com.mapbox.maps;

public final class StyleDataLoaded {
}
