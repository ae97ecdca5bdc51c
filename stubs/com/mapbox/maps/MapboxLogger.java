// Stand-in for Mapbox Maps' MapboxLogger (com.mapbox.maps): writes to android.util.Log.
package com.mapbox.maps;

import android.util.Log;

public final class MapboxLogger {
    private MapboxLogger() {
    }

    public static void logE(String tag, String message) { Log.e(tag, message); }
}
