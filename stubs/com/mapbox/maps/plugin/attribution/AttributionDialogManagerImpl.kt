// Stand-in for Mapbox Maps' attribution dialog manager (com.mapbox.maps.plugin.attribution.AttributionDialogManagerImpl):
// it lists the map's attributions through the app's copy of the SDK's list adapter (attribution.AttributionAdapter);
// the telemetry entry opens the opt-in dialog whose buttons are the app's attribution.AttributionClickListener, any
// other entry opens its link. The stand-in map loads no style, so the attributions are those of Mapbox's own style.
package com.mapbox.maps.plugin.attribution

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import attribution.Attribution
import attribution.AttributionAdapter
import attribution.AttributionClickListener
import com.dalvoro.voyagerevealedandroid.R
import com.mapbox.maps.attribution.AttributionParser
import com.mapbox.maps.module.MapTelemetry

class AttributionDialogManagerImpl(val context: Context, val telemetry: MapTelemetry?) : DialogInterface.OnClickListener {
    private var attributions: List<Attribution> = emptyList()

    fun showAttribution() {
        attributions = AttributionParser.Options(context)
            .withTelemetryAttribution(true)
            .withAttributionData(STYLE_ATTRIBUTION)
            .build()
            .getAttributions()
            .toList()
        AlertDialog.Builder(context)
            .setTitle(R.string.frag_home_attribution_title)
            .setAdapter(AttributionAdapter(context, attributions), this)
            .show()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        val url = attributions[which].url
        if (url == context.getString(R.string.mapbox_telemetryLink)) showTelemetryDialog() else openUrl(url)
    }

    private fun showTelemetryDialog() {
        AlertDialog.Builder(context)
            .setTitle(R.string.attribution_error)
            .setMessage(R.string.mapbox_attributionTelemetryMessage)
            .setPositiveButton(R.string.attrib_use, AttributionClickListener(this, 0))
            .setNeutralButton(R.string.frag_help_dialog_more_info, AttributionClickListener(this, 1))
            .setNegativeButton(R.string.attrib_do_not_use, AttributionClickListener(this, 2))
            .show()
    }

    /** Opens [url] in a browser; without one nothing opens. */
    fun openUrl(url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
        }
    }

    private companion object {
        const val STYLE_ATTRIBUTION = "<a href=\"https://www.mapbox.com/about/maps/\">&copy; Mapbox</a> " +
            "<a href=\"https://www.openstreetmap.org/about/\">&copy; OpenStreetMap</a> " +
            "<a href=\"https://www.mapbox.com/map-feedback/\">Improve this map</a>"
    }
}
