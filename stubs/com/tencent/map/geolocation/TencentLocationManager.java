// Stand-in for Tencent Location SDK's TencentLocationManager (com.tencent.map.geolocation), whose AAR is
// native-only. It hands on to Android's LocationManager: GPS_PROVIDER updates at the request's interval on
// the given looper, each android Location passed to the listener as a TencentLocation (error 0, "OK") with
// its values as the device gave them, except that, like the real SDK, coordinates inside China's standard
// rectangle are reported in GCJ-02 (the public WGS-84 -> GCJ-02 transform; the app converts them back).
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

    public TencentLocation getLastKnownLocation() {
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location == null ? null : new Fix(location);
        } catch (SecurityException e) {
            return null;
        }
    }

    public void enableForegroundLocation(int notificationId, Notification notification) { foregroundNotification = notification; }

    public void disableForegroundLocation(boolean removeNotification) { foregroundNotification = null; }

    private static final class Fix implements TencentLocation {
        private final Location location;
        private final double[] gcj02;

        Fix(Location location) {
            this.location = location;
            this.gcj02 = toGcj02(location.getLatitude(), location.getLongitude());
        }

        @Override public String getProvider() { return location.getProvider(); }
        @Override public double getLatitude() { return gcj02[0]; }
        @Override public double getLongitude() { return gcj02[1]; }
        @Override public double getAltitude() { return location.getAltitude(); }
        @Override public float getAccuracy() { return location.getAccuracy(); }
        @Override public float getBearing() { return location.getBearing(); }
        @Override public float getSpeed() { return location.getSpeed(); }
        @Override public long getTime() { return location.getTime(); }
    }

    static double[] toGcj02(double lat, double lng) {
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) return new double[]{lat, lng};
        double x = lng - 105.0, y = lat - 35.0, pi = Math.PI;
        double common = (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + common
                + (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * pi) + 320.0 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + common
                + (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        double a = 6378245.0, ee = 0.006693421622965943, radLat = lat / 180.0 * pi;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat), sqrtMagic = Math.sqrt(magic);
        dLat = dLat * 180.0 / (a * (1 - ee) / (magic * sqrtMagic) * pi);
        dLng = dLng * 180.0 / (a / sqrtMagic * Math.cos(radLat) * pi);
        return new double[]{lat + dLat, lng + dLng};
    }
}
