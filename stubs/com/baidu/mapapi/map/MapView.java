// Stand-in for Baidu Map SDK's MapView (com.baidu.mapapi.map): a real android View with a plain background
// that draws no map; it owns the BaiduMap that keeps the map state.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public final class MapView extends FrameLayout {
    private final BaiduMap map;
    private LogoPosition logoPosition;
    private boolean scaleControl;
    private boolean zoomControls;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        map = new BaiduMap(this, options.status != null ? options.status : new MapStatus.Builder().build());
    }

    public BaiduMap getMap() { return map; }

    public void setLogoPosition(LogoPosition position) { logoPosition = position; }

    public void showScaleControl(boolean show) { scaleControl = show; }

    public void showZoomControls(boolean show) { zoomControls = show; }

    public void onResume() { }

    public void onPause() { }

    public void onDestroy() { }
}
