/*
 * Turns Wi-Fi capability and loss events into requests on WifiPowerSaving. A whitelisted SSID
 * pauses at once, while any other network or a loss only schedules the delayed resume.
 */
package location

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.manager.AppLogger

class WifiStateCallback : ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities,
    ) {
        // A network without Wi-Fi transport is handled like leaving the whitelist.
        if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            WifiPowerSaving.scheduleResume()
            return
        }
        val wifiInfo = capabilities.transportInfo as? WifiInfo
        val ssidFromTransport = WifiPowerSaving.normalizeSsid(wifiInfo?.ssid)
        val ssid =
            ssidFromTransport ?: WifiPowerSaving.appContext?.let { WifiPowerSaving.currentSsid(it) }
        if (ssid == null) {
            AppLogger.logDebug("location", "WifiPowerSaving checkWifiState: ssid is null, skip")
            // An unreadable SSID leaves the current pause state untouched.
            return
        }
        val list = UserSettingsPreferences.wifiPowerSavingList2.value.orEmpty()
        val matched = ssid in list
        AppLogger.logDebug("location", "WifiPowerSaving checkWifiState: ssid=$ssid, matched=$matched")
        if (matched) {
            // Cancelling first keeps an earlier scheduled resume from undoing this pause.
            WifiPowerSaving.mainHandler.removeCallbacks(WifiPowerSaving.resumeTask)
            WifiPowerSaving.setPaused(true)
        } else {
            WifiPowerSaving.scheduleResume()
        }
    }

    override fun onLost(network: Network) {
        AppLogger.logDebug("location", "WifiPowerSaving: network lost, will resume in 10000ms")
        WifiPowerSaving.scheduleResume()
    }
}
