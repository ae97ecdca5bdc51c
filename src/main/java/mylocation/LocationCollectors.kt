package mylocation

import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import location.LocationTracker
import location.OrientationManager

/**
 * Milliseconds since the last camera update after which the map re-centres on the user, per
 * "auto re-center" setting: immediately, after a short pause, after a long pause, never.
 */
val THRESHOLD_TABLE = intArrayOf(0, 5_000, 30_000, Int.MAX_VALUE)

/** Hands every new fix, with the one before it, to the view model. */
suspend fun collectLocationChanges(viewModel: RecordViewModel) {
    LocationTracker.pointsFlow.collect { (now, prev) ->
        viewModel.handleLocationChanged(now, prev)
    }
}

/** Turns the my-location marker with the compass heading. */
suspend fun collectOrientationChanges(viewModel: RecordViewModel) {
    OrientationManager.orientation.collect { degrees ->
        viewModel.mapState.controller.updateMyLocation(null, degrees)
    }
}
