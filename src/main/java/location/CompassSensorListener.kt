/*
 * Turns accelerometer and magnetometer events into a smoothed compass heading in degrees and
 * publishes it to OrientationManager.orientation. Each event replaces the stored reading for its
 * sensor type. Both readings are then combined into a rotation matrix, and the event is dropped if
 * that fails. The azimuth is appended to the shared OrientationManager.sensorBuffer, which is
 * trimmed to its latest 8 values, and their circular mean becomes the heading.
 */
package location

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class CompassSensorListener : SensorEventListener {
    val orientation = FloatArray(3)
    val rotationMatrix = FloatArray(9)
    var gravity = FloatArray(3)
    var geomagnetic = FloatArray(3)

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values
        }
        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values
        }
        if (!SensorManager.getRotationMatrix(
                rotationMatrix,
                null,
                gravity,
                geomagnetic,
            )
        ) {
            return
        }
        SensorManager.getOrientation(rotationMatrix, orientation)
        // Index 0 of the getOrientation output is the azimuth in radians, from -π to π.
        val orientationRad = orientation[0]
        val sensorBuffer = OrientationManager.sensorBuffer
        sensorBuffer.addLast(orientationRad.toDouble())
        while (sensorBuffer.size > 8) {
            sensorBuffer.removeFirst()
        }
        // Circular mean of the buffered azimuths, in degrees within [0, 360)
        val orientationVal = if (sensorBuffer.isEmpty()) {
            0.0
        } else {
            // Averaging sines and cosines avoids wrap-around, so 359° and 1° average to 0° and not
            // 180°.
            val sumCos = sensorBuffer.map { cos(it) }.sum()
            val sumSin = sensorBuffer.map { sin(it) }.sum()
            val vectorLength = sqrt(sumSin * sumSin + sumCos * sumCos)
            if (vectorLength < 1e-6) {
                0.0
            } else {
                val degrees = Math.toDegrees(atan2(sumSin, sumCos))
                if (degrees < 0) {
                    degrees + 360
                } else {
                    degrees
                }
            }
        }
        OrientationManager.orientation.value = orientationVal.toFloat()
    }
}
