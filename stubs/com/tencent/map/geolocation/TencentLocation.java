// Stand-in for Tencent Location SDK's TencentLocation (com.tencent.map.geolocation): one fix.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getAccuracy();

    float getSpeed();

    long getTime();
}
