// Stand-in for Huawei Maps' com.huawei.hms.maps.OnMapReadyCallback (not served here).
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
