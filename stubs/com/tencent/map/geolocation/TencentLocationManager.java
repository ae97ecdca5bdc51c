// Stand-in for Tencent Location SDK's TencentLocationManager (com.tencent.map.geolocation), whose AAR is
// native-only. It hands on to Android's LocationManager: GPS_PROVIDER updates at the request's interval on
// the given looper, each android Location passed to the listener as a TencentLocation (error 0, "OK") with
// its values as the device gave them, except that, like the real SDK, coordinates inside China are reported
// in GCJ-02 (by the app's own WGS-84 -> GCJ-02 transform, location.CoordUtilsKt; the app converts them back).
// Privacy consent and the foreground notification are accepted and kept.
package com.tencent.map.geolocation;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import location.CoordUtilsKt;

public final class TencentLocationManager {
    private static TencentLocationManager instance;
    private static boolean userAgreePrivacy;

    private final Context context;
    private final LocationManager locationManager;
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();
    private Notification foregroundNotification;

    private TencentLocationManager(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        // One per application (a test starts a new one each time).
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new TencentLocationManager(app);
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) { userAgreePrivacy = agree; }

    /** 0 when updates were requested; 2 when the location permission is missing. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        removeUpdates(listener);
        LocationListener forward = location -> listener.onLocationChanged(new Fix(location), TencentLocation.ERROR_OK, "OK");
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, forward, looper);
        } catch (SecurityException e) {
            return 2;
        }
        listeners.put(listener, forward);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener forward = listeners.remove(listener);
        if (forward != null) locationManager.removeUpdates(forward);
    }

    public void enableForegroundLocation(int notificationId, Notification notification) { foregroundNotification = notification; }

    public void disableForegroundLocation(boolean removeNotification) { foregroundNotification = null; }

    private static final class Fix implements TencentLocation {
        private final Location location;
        private final double[] gcj02;

        Fix(Location location) {
            this.location = location;
            this.gcj02 = CoordUtilsKt.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
        }

        @Override public double getLatitude() { return gcj02[0]; }
        @Override public double getLongitude() { return gcj02[1]; }
        @Override public double getAltitude() { return location.getAltitude(); }
        @Override public float getAccuracy() { return location.getAccuracy(); }
        @Override public float getSpeed() { return location.getSpeed(); }
        @Override public long getTime() { return location.getTime(); }
    }
}
