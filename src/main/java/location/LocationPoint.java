/*
 * Immutable location sample; the mask constructor forces defaults into chosen fields before
 * delegating to the full constructor.
 */
package location;

/**
 * 单点位置数据：纬度、经度、海拔、精度、速度、时间戳
 */
public final class LocationPoint {

    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final double accuracy;
    public final double speed;
    public final long timestamp;

    public LocationPoint(
            double latitude,
            double longitude,
            double altitude,
            double accuracy,
            double speed,
            long timestamp
    ) {
        this.latitude  = latitude;
        this.longitude = longitude;
        this.altitude  = altitude;
        this.accuracy  = accuracy;
        this.speed     = speed;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Only latitude, longitude and timestamp are printed; altitude, accuracy and speed are
        // left out.
        return "point(" + this.latitude + ", " + this.longitude + ", " + this.timestamp + ')';
    }

    /**
     * Altitude is always 0.0; bit 8 sets accuracy to -1.0, bit 16 sets speed to 0.0, bit 32
     * replaces the timestamp with the current time, e.g. mask 24 gives accuracy -1.0 and speed
     * 0.0.
     */
    public LocationPoint(
            double latitude,
            double longitude,
            double accuracy,
            double speed,
            long timestamp,
            int mask
    ) {
        this(latitude,
                longitude,
                0.0,
                (mask & 8) != 0 ? -1.0 : accuracy,
                (mask & 16) != 0 ? 0.0 : speed,
                (mask & 32) != 0 ? System.currentTimeMillis() : timestamp);
    }
}
