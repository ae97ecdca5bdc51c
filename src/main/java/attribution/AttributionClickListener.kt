/*
 * Handles a click on the telemetry dialog by the index fixed at construction, not by the clicked
 * button: 0 opts in, 1 opens the telemetry link from resources, and any other index opts out.
 * Every case then cancels the dialog.
 */
package attribution

import android.content.DialogInterface
import com.dalvoro.voyagerevealedandroid.R
import com.mapbox.maps.plugin.attribution.AttributionDialogManagerImpl

/**
 * Handles the telemetry dialog buttons: opt in, show more information, or opt out.
 */
class AttributionClickListener(val owner: AttributionDialogManagerImpl, val index: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (index) {
            0 -> {
                with(owner) {
                    // With `?.`, the opt-in is skipped when owner has no telemetry, but the dialog
                    // is still cancelled.
                    telemetry?.setUserTelemetryRequestState(true)
                    dialog.cancel()
                }
            }
            1 -> {
                with(owner) {
                    openUrl(context.resources.getString(R.string.mapbox_telemetryLink))
                    dialog.cancel()
                }
            }
            else -> {
                with(owner) {
                    telemetry?.setUserTelemetryRequestState(false)
                    dialog.cancel()
                }
            }
        }
    }
}
