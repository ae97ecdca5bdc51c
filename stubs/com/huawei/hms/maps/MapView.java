// Stand-in for Huawei Maps' com.huawei.hms.maps.MapView (not served here; the real one is a native
// renderer backed by HMS Core). A plain Android View with a plain background that draws no map.
// getMapAsync hands over its map object at once, then reports the camera idle once, as the real
// map does after its first frame.
package com.huawei.hms.maps;

import android.content.Context;
import android.view.View;

public class MapView extends View {
    private HuaweiMap map;

    public MapView(Context context) {
        super(context);
        setBackgroundColor(0xFFE8E4DA);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = new HuaweiMap(this);
        }
        callback.onMapReady(map);
        map.notifyCameraIdle();
    }
}
