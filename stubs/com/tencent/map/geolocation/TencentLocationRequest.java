// Stand-in for Tencent Location SDK's TencentLocationRequest (com.tencent.map.geolocation): the settings of a
// location request, kept as set (the stand-in manager uses the interval).
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    private long interval = 10_000L;
    private int requestLevel;
    private boolean allowGPS = true;
    private boolean allowDirection;
    private boolean indoorLocationMode;
    private int locMode;
    private boolean gpsFirst;
    private int gpsFirstTimeOut;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() { return new TencentLocationRequest(); }

    public long getInterval() { return interval; }
    public void setInterval(long interval) { this.interval = interval; }
    public int getRequestLevel() { return requestLevel; }
    public void setRequestLevel(int requestLevel) { this.requestLevel = requestLevel; }
    public boolean isAllowGPS() { return allowGPS; }
    public void setAllowGPS(boolean allowGPS) { this.allowGPS = allowGPS; }
    public boolean isAllowDirection() { return allowDirection; }
    public void setAllowDirection(boolean allowDirection) { this.allowDirection = allowDirection; }
    public boolean isIndoorLocationMode() { return indoorLocationMode; }
    public void setIndoorLocationMode(boolean indoorLocationMode) { this.indoorLocationMode = indoorLocationMode; }
    public int getLocMode() { return locMode; }
    public void setLocMode(int locMode) { this.locMode = locMode; }
    public void setGpsFirst(boolean gpsFirst) { this.gpsFirst = gpsFirst; }
    public int getGpsFirstTimeOut() { return gpsFirstTimeOut; }
    public void setGpsFirstTimeOut(int gpsFirstTimeOut) { this.gpsFirstTimeOut = gpsFirstTimeOut; }
}
