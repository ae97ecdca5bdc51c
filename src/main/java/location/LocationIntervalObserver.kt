package location

import android.os.Looper
import androidx.lifecycle.Observer
import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.manager.AppLogger

class LocationIntervalObserver : Observer<Int> {
    override fun onChanged(value: Int) {
        AppLogger.logDebug(
            "location",
            "updateDuration: isRecording=${LocationTracker.isRecording}, intervalIndex=${UserSettingsPreferences.locationInterval.value}",
        )
        // When not recording, nothing is re-registered; the next start picks up the new interval
        // through createLocationRequest.
        if (LocationTracker.isRecording) {
            val listener = LocationTracker.locationListener
            // Removing first avoids registering the listener twice, and the new request carries
            // the changed interval.
            LocationTracker.locationManager.removeUpdates(listener)
            LocationTracker.locationManager.requestLocationUpdates(
                LocationTracker.createLocationRequest(),
                listener,
                Looper.getMainLooper(),
            )
        }
    }
}
