/*
 * Singleton that owns the recording state and drives TencentLocationManager. appContext must be
 * set before startLocation, which obtains locationManager and then takes one of three paths:
 * replay, promotion of a running session, or a fresh start. LocationIntervalObserver and the Wi-Fi
 * pause re-register updates by calling removeUpdates and then requestLocationUpdates with
 * createLocationRequest, always with locationListener on the main looper. pointsFlow and modeFlow
 * are shared state that location handlers such as ReplayLocationHandler write.
 */
package location

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Looper
import android.provider.Settings
import androidx.core.app.NotificationCompat
import app.export.ReplayData
import app.export.ReplayTimerTask
import app.prefs.UserSettingsPreferences
import app.utils.ToastHelper
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.main.activity.MainActivity
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.manager.ResourceHelper
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Timer

object LocationTracker {
    val intervalObserver = LocationIntervalObserver()
    lateinit var appContext: Context
    /**
     * Assigned only in startLocation. The readers in applyWifiState and LocationIntervalObserver
     * check isRecording first, and isRecording is set only after this assignment.
     */
    lateinit var locationManager: TencentLocationManager
    val locationListener = LocationUpdateListener()
    var isRecording = false
    /**
     * Set once the foreground notification has been handed to the manager, so a session started
     * silently is promoted at most once.
     */
    var isForegroundStarted = false
    var isActive = false
    /**
     * The first entry holds the latest fix; ReplayLocationHandler replaces it and keeps the
     * second.
     */
    val pointsFlow = MutableStateFlow(Pair<LocationPoint?, LocationPoint?>(null, null))
    val modeFlow = MutableStateFlow(GpsState.NONE)

    /** A (0, 0) fix is what a failed fix reports; it is dropped. */
    fun isInvalidFix(latitude: Double, longitude: Double): Boolean = latitude == 0.0 && longitude == 0.0

    /** Wi-Fi auto-pause: pausing removes the location updates, resuming requests them again. */
    fun applyWifiState(paused: Boolean) {
        AppLogger.logDebug("location", "applyWifiState: paused=$paused, isRecording=$isRecording")
        // In replay, points come from the timer and not from the manager, so there is nothing to
        // add or remove.
        if (!isRecording || ReplayData.locationEnabled) return
        // Removing first means each resume starts with no registration and picks up the current
        // interval.
        locationManager.removeUpdates(locationListener)
        if (!paused) {
            locationManager.requestLocationUpdates(createLocationRequest(), locationListener, Looper.getMainLooper())
        }
    }

    fun createLocationRequest(): TencentLocationRequest =
        TencentLocationRequest.create().apply {
            // Converts seconds to milliseconds, so an interval of 5 becomes 5000.
            interval = currentIntervalSeconds() * 1000L
            requestLevel = 0
            isAllowGPS = true
            isAllowDirection = false
            isIndoorLocationMode = false
            locMode = 10
            setGpsFirst(true)
            gpsFirstTimeOut = 5000
        }

    fun currentIntervalSeconds(): Int {
        // With no stored preference, index 2 is used; the index must lie within
        // LocationIntervals.intervals.
        val intervalIndex = UserSettingsPreferences.locationInterval.value ?: 2
        return LocationIntervals.intervals[intervalIndex].toInt()
    }

    fun startForegroundService() {
        AppLogger.logDebug("location", "startForegroundService")
        val tencentManager = locationManager
        val channelId = "VoyageRevealed"
        // Notification channels exist from API 26; below that, the builder's channel id is
        // ignored.
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager =
                appContext.getSystemService(NotificationManager::class.java)
            val soundUri = Settings.System.DEFAULT_NOTIFICATION_URI
            val audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT
            val channel = NotificationChannel(
                channelId,
                channelId,
                NotificationManager.IMPORTANCE_DEFAULT,
            ).apply {
                description = null
                group = null
                setShowBadge(true)
                setSound(soundUri, audioAttributes)
                enableLights(false)
                lightColor = Color.TRANSPARENT
                vibrationPattern = null
                enableVibration(false)
            }
            notificationManager?.createNotificationChannel(channel)
        }
        val intent = Intent(appContext, MainActivity::class.java)
        val requestCode = 0
        // From API 31 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE there.
        val flags = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(appContext, requestCode, intent, flags)
        val builder = NotificationCompat.Builder(appContext, channelId).apply {
            setOngoing(true)
            setContentTitle(ResourceHelper.getString2(R.string.app_name))
            setContentText(ResourceHelper.getString2(R.string.location_service_notification_content))
            priority = NotificationCompat.PRIORITY_HIGH
            setSmallIcon(R.drawable.ic_location)
            setContentIntent(pendingIntent)
        }
        val notification = builder.build()
        val tencentNotificationId = 20240809
        // The manager runs location in the foreground with this notification shown.
        tencentManager.enableForegroundLocation(tencentNotificationId, notification)
        isForegroundStarted = true
    }

    fun startLocation(silent: Boolean) {
        AppLogger.logDebug("location", "startLocation: isRecording=$isRecording, silent=$silent")
        // Obtained on every start, replay included, so a stop can always remove the updates.
        locationManager = TencentLocationManager.getInstance(appContext)
        if (ReplayData.locationEnabled) {
            isRecording = true
            // replayStarted keeps a second start from scheduling another timer while one is
            // running.
            if (ReplayData.replayStarted) {
                AppLogger.logDebug("debug_tool", "ReplayToolManager already started")
            } else {
                ReplayData.replayStarted = true
                // ReplayTimerTask runs at once and then every 1000 ms.
                Timer().schedule(ReplayTimerTask(0), 0, 1000L)
                ToastHelper.show(R.string.debug_start_replay)
                AppLogger.logDebug("debug_tool", "ReplayToolManager start replay: ${ReplayData.points.size}")
            }
            return
        }
        val listener = locationListener
        // If already recording, the only change is to promote a silent session to foreground.
        // Updates are removed before and requested again after the promotion, unless the Wi-Fi
        // pause holds them off (leaving the Wi-Fi requests them).
        if (isRecording) {
            if (!silent && !isForegroundStarted) {
                locationManager.removeUpdates(listener)
                startForegroundService()
                if (!WifiPowerSaving.pausedFlow.value) locationManager.requestLocationUpdates(
                    createLocationRequest(),
                    listener,
                    Looper.getMainLooper(),
                )
            }
            return
        }
        // Set before updates are requested, so that the interval observer and the Wi-Fi pause
        // treat the session as live.
        isRecording = true
        if (!silent) {
            startForegroundService()
        }
        locationManager.requestLocationUpdates(
            createLocationRequest(),
            listener,
            Looper.getMainLooper(),
        )
        // The Wi-Fi watcher starts only after the first request, and updates are requested here
        // even if the pause flag is already set.
        WifiPowerSaving.start(appContext)
    }
}
