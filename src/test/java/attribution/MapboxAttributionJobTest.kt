/*
 * Puts a Mapbox MapView in a plain activity, finds its attribution button among the map view's
 * direct children, and checks the four entries of the attribution dialog. It goes through the
 * dialog twice, once for each telemetry answer. Each time it opens the telemetry entry and presses
 * negative, then positive, expecting DISABLED and then ENABLED under mapboxTelemetryState in the
 * MapboxSharedPreferences file.
 */
package attribution

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mapbox.maps.MapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class MapboxAttributionJobTest {
    @Test
    fun attributionButtonListsEntriesAndStoresTheTelemetryChoice() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val mapView = MapView(activity)
        activity.setContentView(mapView)
        val telemetryState = activity.getSharedPreferences("MapboxSharedPreferences", Context.MODE_PRIVATE)

        // single() fails unless exactly one direct child is an AttributionButtonView; nested views
        // are not searched.
        val attributionButton =
            (0 until mapView.childCount).map(mapView::getChildAt).filterIsInstance<AttributionButtonView>().single()

        // Each pass reopens the dialog, so the entries are checked again after the previous answer
        // was stored.
        for ((button, stored) in listOf(AlertDialog.BUTTON_NEGATIVE to "DISABLED", AlertDialog.BUTTON_POSITIVE to "ENABLED")) {
            attributionButton.performClick()
            val list = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            val adapter = list.listView.adapter as AttributionAdapter
            assertEquals(
                listOf("© Mapbox", "© OpenStreetMap", "Improve this map", "Telemetry Settings"),
                adapter.items.map { it.title },
            )
            // The telemetry entry opens the opt-in dialog.
            shadowOf(list).clickOnItem(3)
            val telemetry = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            telemetry.getButton(button).performClick()
            // Idling the main looper lets any posted preference write finish before it is read.
            ShadowLooper.idleMainLooper()
            assertEquals(stored, telemetryState.getString("mapboxTelemetryState", null))
        }
    }
}
