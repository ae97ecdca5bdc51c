// Stand-in for Tencent Map SDK's MapView (com.tencent.tencentmap.mapsdk.maps): a real android View with a plain
// background that draws no map; it owns the TencentMap that keeps the map state, and hands touch down/up to
// the map's gesture listeners.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

public final class MapView extends FrameLayout {
    private final TencentMap map;

    public MapView(Context context, TencentMapOptions options) {
        super(context);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        map = new TencentMap(this);
    }

    public TencentMap getMap() { return map; }

    /** Lifecycle calls the host forwards; the stand-in has nothing to start or stop. */
    public void onStart() { }

    public void onResume() { }

    public void onPause() { }

    public void onStop() { }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (TencentMapGestureListener listener : map.gestureListeners) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) listener.onDown(event.getX(), event.getY());
            if (event.getActionMasked() == MotionEvent.ACTION_UP) listener.onUp(event.getX(), event.getY());
        }
        return true;
    }
}
