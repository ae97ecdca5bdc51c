/*
 * Refreshes two Compose states each time the observed lifecycle resumes. One state records whether
 * GPS location is enabled, and the other records whether the app is exempt from battery
 * optimizations, so both reflect the current system settings.
 */
package app.settings.screen

import android.content.Context
import android.os.PowerManager
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dalvoro.voyagerevealedandroid.manager.AppInfo
import location.isGpsEnabled

class AttributionTelemetryHandler(
    val context: Context,
    val locationServiceState: MutableState<Boolean>,
    val batteryOptimizeState: MutableState<Boolean>,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_RESUME is handled; every other event leaves both states unchanged.
        if (event == Lifecycle.Event.ON_RESUME) {
            // 检查定位服务状态
            val isLocationEnabled = isGpsEnabled(context)
            locationServiceState.value = isLocationEnabled

            // 检查电池优化状态
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
            val isBatteryOptimizationDisabled =
                powerManager?.isIgnoringBatteryOptimizations(AppInfo.packageName) ?: false
            // A missing PowerManager is treated as not exempt (false).
            batteryOptimizeState.value = isBatteryOptimizationDisabled
        }
    }
}
