package location

import android.os.Looper
import androidx.lifecycle.Observer
import app.export.ReplayData
import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.manager.AppLogger

class LocationIntervalObserver : Observer<Int> {
    override fun onChanged(value: Int) {
        AppLogger.logDebug(
            "location",
            "updateDuration: isRecording=${LocationTracker.isRecording}, intervalIndex=${UserSettingsPreferences.locationInterval.value}",
        )
        // When not recording, in replay mode or while the Wi-Fi pause holds updates off, nothing is
        // re-registered; the next start or the Wi-Fi resume picks up the new interval through
        // createLocationRequest.
        if (LocationTracker.isRecording && !ReplayData.locationEnabled && !WifiPowerSaving.pausedFlow.value) {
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
