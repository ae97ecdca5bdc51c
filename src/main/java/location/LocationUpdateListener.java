/*
 * Receives location fixes from the Tencent location SDK and publishes them to LocationTracker's
 * flows. A null location is ignored, and a fix that isInvalidFix rejects is logged and dropped.
 * Otherwise the coordinates go through gcj02ToWgs84 and become a LocationPoint. The raw accuracy
 * is classified into a GpsState for the mode flow. pointsFlow keeps the last two points as a pair.
 * The error and reason arguments are not read; every status update is logged at error level.
 */
package location;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import com.dalvoro.voyagerevealedandroid.manager.AppLogger;

import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;
import timber.log.Timber;

public final class LocationUpdateListener implements TencentLocationListener {

    @Override
    public void onLocationChanged(final TencentLocation location, int error, String reason) {
        if (location != null) {
            // The check runs on the SDK's raw coordinates, before any conversion.
            if (LocationTracker.INSTANCE.isInvalidFix(location.getLatitude(), location.getLongitude())) {
                Timber.Forest logger = Timber.Forest;
                // Timber's tag applies to the next log call on this thread, which is the warning
                // below.
                logger.tag("location");
                logger.w("onLocationChange dropped invalid (0, 0) fix");
                return;
            }

            // The result array is read as element 0 latitude and element 1 longitude.
            double[] point = CoordUtilsKt.gcj02ToWgs84(location.getLatitude(), location.getLongitude());
            double latitude = point[0];
            double longitude = point[1];
            double altitude = location.getAltitude();
            double accuracy = location.getAccuracy();
            double speed = location.getSpeed();
            long timestamp = location.getTime();
            LocationPoint latestPoint = new LocationPoint(latitude, longitude, altitude, accuracy, speed, timestamp);

            // The classification uses the accuracy as reported, unchanged by the coordinate
            // conversion.
            GpsState gpsState = CoordUtilsKt.classify(accuracy);
            LocationTracker.INSTANCE.getModeFlow().setValue(gpsState);

            MutableStateFlow pointsFlow = LocationTracker.INSTANCE.getPointsFlow();
            Pair value = (Pair) pointsFlow.getValue();
            // The first slot of the current pair, the previous latest point, moves to the second
            // slot.
            LocationPoint secondLatestPoint = (LocationPoint) value.getFirst();
            // The new point is stored first, with the old value's latest point second.
            // The casts require the current value to be non-null.
            Pair nextValue = new Pair(latestPoint, secondLatestPoint);
            pointsFlow.setValue(nextValue);

            AppLogger.INSTANCE.logDebug("location", new StringBuilder()
                    .append("on location change: ").append(latitude).append(", ")
                    .append(longitude).append(", ")
                    .append(speed).append(", ")
                    .append(accuracy)
                    .toString());
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        AppLogger.INSTANCE.logError("location",
                new StringBuilder().append("onStatusUpdate: ").append(name).append(", ").append(status).append(", ").append(desc).toString());
    }
}
