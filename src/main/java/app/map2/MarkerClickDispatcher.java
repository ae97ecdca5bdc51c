/*
 * Turns SDK clicks into calls on the owner's stateListeners. A plain map click sends the empty
 * string, and a marker click sends the marker's String tag.
 */
package app.map2;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Forwards map clicks (as an empty tag) and clicks on markers tagged with a String
 * to the registered click callbacks.
 */
public final class MarkerClickDispatcher implements TencentMap.OnMarkerClickListener, TencentMap.OnMapClickListener {

    public final TencentOverlayMap owner;

    public MarkerClickDispatcher(TencentOverlayMap owner) {
        this.owner = owner;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        for (Function1 callback : owner.stateListeners) {
            callback.invoke("");
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A null tag or a tag that isn't a String leaves markerTag null, so no callback runs.
        Object tag = marker.getTag();
        String markerTag = tag instanceof String ? (String) tag : null;
        if (markerTag != null) {
            for (Function1 callback : owner.stateListeners) {
                callback.invoke(markerTag);
            }
        }
        // The result is true only when the callbacks were invoked, so clicks on untagged markers
        // return false.
        return markerTag != null;
    }
}
