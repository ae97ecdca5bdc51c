/*
 * Keeps a shared pause flag that network events and whitelist edits drive. start registers
 * WifiStateCallback, which calls back into scheduleResume and setPaused here. recheckCurrentState
 * reevaluates on demand after start and after each whitelist change. Every change to pausedFlow
 * passes through setPaused, which forwards transitions to LocationTracker. registered, appContext
 * and the pending resume are global state, so recheck does nothing before start.
 */
package location

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Wi-Fi 低功耗定位模块。连接指定 Wi-Fi 时暂停 GPS 定位，断开后延迟恢复。
 */
object WifiPowerSaving {

    /**
     * Delayed resumes are posted to the main looper, so resumeTask runs on the main thread
     * whichever thread scheduled it.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * One shared Runnable instance lets every removeCallbacks call cancel exactly the pending
     * resume.
     */
    val resumeTask = Runnable { setPaused(false) }

    /**
     * Holds the application context, so this long-lived object does not keep the caller's context.
     */
    var appContext: Context? = null
    var connectivityManager: ConnectivityManager? = null

    val networkCallback = WifiStateCallback()

    var registered = false

    /** 外部可观测的暂停状态 */
    val pausedFlow = MutableStateFlow(false)

    /**
     * 注册网络回调，开始监听 Wi-Fi 状态。
     * 若已注册、未启用或无法获取 ConnectivityManager，则不执行任何操作。
     */
    fun start(context: Context) {
        if (registered) return
        val enabled = UserSettingsPreferences.wifiPowerSavingEnabled2.value
        // Registration proceeds only when the stored value equals 0.
        if (enabled != 0) return

        appContext = context.applicationContext
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        connectivityManager = cm

        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        cm.registerNetworkCallback(request, networkCallback)
        registered = true

        AppLogger.logDebug("location", "WifiPowerSaving: started")
        // The current connection is evaluated right away instead of waiting for a callback event.
        recheckCurrentState()
    }

    /**
     * 注销网络回调，并确保不处于暂停状态。
     */
    fun stop() {
        if (!registered) return
        // The pending resume is cancelled first so it cannot fire after stopping.
        mainHandler.removeCallbacks(resumeTask)
        setPaused(false)
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        registered = false
        AppLogger.logDebug("location", "WifiPowerSaving: stopped")
    }

    fun addSsid(ssid: String) {
        val current = UserSettingsPreferences.wifiPowerSavingList2.value.orEmpty()
        // A duplicate skips the write and the recheck. Otherwise the recheck can pause at once if
        // the device is on that network.
        if (ssid in current) return
        UserSettingsPreferences.wifiPowerSavingList2.value =
            current.toMutableSet().apply { add(ssid) }
        recheckCurrentState()
    }

    fun removeFromWhitelist(context: Context?, ssid: String) {
        val current = UserSettingsPreferences.wifiPowerSavingList2.value.orEmpty()
        if (ssid !in current) return
        UserSettingsPreferences.wifiPowerSavingList2.value =
            current.toMutableSet().apply { remove(ssid) }
        recheckCurrentState()
    }

    fun scheduleResume() {
        if (!pausedFlow.value) return
        // This acts only while paused. Cancelling before posting restarts the timer, so losses at
        // 0 s and 4 s resume at 14 s.
        mainHandler.removeCallbacks(resumeTask)
        mainHandler.postDelayed(resumeTask, 10000L)
        AppLogger.logDebug("location", "WifiPowerSaving: scheduled resume in 10000ms")
    }

    fun setPaused(paused: Boolean) {
        // Unchanged values return early, so LocationTracker only sees transitions.
        if (pausedFlow.value == paused) return
        pausedFlow.value = paused
        AppLogger.logDebug("location", "WifiPowerSaving: isPaused=$paused")
        LocationTracker.applyWifiState(paused)
    }

    fun recheckCurrentState() {
        if (!registered) return
        val ctx = appContext ?: return
        // With no readable SSID, tracking resumes immediately rather than after the delay.
        val currentSsid = currentSsid(ctx) ?: run {
            setPaused(false)
            return
        }
        val list = UserSettingsPreferences.wifiPowerSavingList2.value.orEmpty()
        val matched = currentSsid in list
        AppLogger.logDebug("location", "WifiPowerSaving recheckCurrentState: ssid=$currentSsid, matched=$matched")
        setPaused(matched)
    }

    fun currentSsid(context: Context): String? {
        // WifiManager's connection info is tried first, then the active network's Wi-Fi transport
        // info.
        val wifiManager = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as? WifiManager
        val fromManager = normalizeSsid(wifiManager?.connectionInfo?.ssid)
        if (fromManager != null) return fromManager

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return null
        val network = cm.activeNetwork ?: return null
        val capabilities = cm.getNetworkCapabilities(network) ?: return null
        if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return null
        return normalizeSsid((capabilities.transportInfo as? WifiInfo)?.ssid)
    }

    fun normalizeSsid(ssid: String?): String? {
        if (ssid == null) return null
        // The unknown-SSID marker counts as no SSID. Quotes are stripped only when present at both
        // ends.
        if (ssid == WifiManager.UNKNOWN_SSID) return null
        return ssid.removeSurrounding("\"")
    }
}
