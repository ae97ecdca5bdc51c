/*
 * Applies a replayed LocationPoint to LocationTracker. Its accuracy is classified into modeFlow,
 * the point replaces the first entry of pointsFlow while the second entry is kept, and the point
 * is logged. instance is one shared handler.
 */
package location

import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ReplayLocationHandler : Lambda<Unit>(1), Function1<LocationPoint, Unit> {
    override fun invoke(point: LocationPoint) {
        val flow = LocationTracker.modeFlow
        flow.value = classify(point.accuracy)
        LocationTracker.pointsFlow.value = Pair(
            first = point,
            second = LocationTracker.pointsFlow.value.second
        )
        AppLogger.logDebug(
            "location",
            "on location change (replay): ${point.latitude}, ${point.longitude}, ${point.accuracy}",
        )
    }

    companion object {
        @JvmField
        val instance = ReplayLocationHandler()
    }
}
