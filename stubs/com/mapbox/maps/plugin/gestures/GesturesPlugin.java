// Stand-in for Mapbox Maps' gestures plugin (com.mapbox.maps.plugin.gestures): keeps the scale listeners the
// app adds; the stand-in map has no touch handling, so nothing calls them.
package com.mapbox.maps.plugin.gestures;

import java.util.ArrayList;
import java.util.List;

public final class GesturesPlugin {
    private final List<OnScaleListener> scaleListeners = new ArrayList<>();

    public void addOnScaleListener(OnScaleListener listener) { scaleListeners.add(listener); }

    public void removeOnScaleListener(OnScaleListener listener) { scaleListeners.remove(listener); }
}
