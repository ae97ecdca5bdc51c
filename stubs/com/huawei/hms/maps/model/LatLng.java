// Stand-in for Huawei Maps' com.huawei.hms.maps.model.LatLng (not served here): a point in degrees.
package com.huawei.hms.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
