// Stand-in for Mapbox Maps' MapView (com.mapbox.maps): a real android View with a plain background that
// draws no map; it owns the MapboxMap that keeps the camera and style state and the location plugin that keeps
// the puck settings, and shows the attribution button.
package com.mapbox.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final MapboxMap mapboxMap;
    private final com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin location =
            new com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin();

    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        mapboxMap = new MapboxMap(this, getResources().getDisplayMetrics().density);
        com.mapbox.maps.plugin.attribution.AttributionViewPlugin.install(this);
    }

    public MapboxMap getMapboxMap() { return mapboxMap; }

    public com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin getLocation() { return location; }

    /** Hands over a Bitmap of the view's size with what the view draws. */
    public void snapshot(OnSnapshotReady listener) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        listener.onSnapshotReady(bitmap);
    }

    public interface OnSnapshotReady {
        void onSnapshotReady(Bitmap bitmap);
    }
}
