/*
 * Process-wide compass state: a float orientation flow starting at 0.0, a buffer of doubles and
 * one CompassSensorListener, all created once in the static block. startSensor registers that
 * listener for the accelerometer and magnetometer at UI rate. The started flag lets this happen
 * once, and reset clears the flag so registration can run again. The listener's handling of sensor
 * events, which would feed the flow, lives in CompassSensorListener.
 */
package location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dalvoro.voyagerevealedandroid.manager.AppContext;
import com.dalvoro.voyagerevealedandroid.manager.AppLogger;

import kotlin.collections.ArrayDeque;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class OrientationManager {

    private OrientationManager() {

    }

    public static final OrientationManager instance;

    static {
        instance = new OrientationManager();
        orientation = StateFlowKt.MutableStateFlow(0.0F);
        sensorBuffer = new ArrayDeque<>();
        sensorListener = new CompassSensorListener();
    }

    public static final MutableStateFlow<Float> orientation;
    public static final ArrayDeque<Double> sensorBuffer;
    public static final CompassSensorListener sensorListener;
    public static boolean started;

    /**
     * Registers the compass again from scratch, e.g. once the user has agreed to the privacy
     * policy (onResume starts it only for agreed users).
     */
    public static void reset() {
        started = false;
        startSensor();
    }

    public static void startSensor() {
        // started is set before the sensor checks, so if the service or either sensor is missing,
        // later calls do nothing until reset.
        if (!started) {
            started = true;
            Context application = AppContext.INSTANCE.getApplication();
            SensorManager sensorManager;
            // "sensor" is the value of Context.SENSOR_SERVICE; a non-SensorManager result is
            // treated like no service.
            Object systemService = application.getSystemService("sensor");
            if (systemService instanceof SensorManager) {
                sensorManager = (SensorManager) systemService;
            } else {
                sensorManager = null;
            }
            if (sensorManager != null) {
                Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                // Both sensors are required; if either is absent nothing is registered and nothing
                // is logged.
                if (accelerometer != null && magnetometer != null) {
                    CompassSensorListener listener = sensorListener;
                    // One listener receives both sensors' events, so it must tell them apart by
                    // sensor type.
                    sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_UI);
                    sensorManager.registerListener(listener, magnetometer, SensorManager.SENSOR_DELAY_UI);
                    AppLogger.INSTANCE.logDebug("map", "OrientationManager startSensor");
                }
            }
        }
    }
}
