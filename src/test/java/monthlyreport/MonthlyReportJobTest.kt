/*
 * Runs one Robolectric test on the live MainActivity, from revealed points to a saved report
 * image. Two reveals go into the shared FogTileCache, and MonthlyReportViewModel is then driven
 * directly, with every load followed by awaitLoaded before uiState is read. The UI half opens the
 * passport and the report, presses "Save long image" and checks the inserted row and the written
 * bytes through the shadow content resolver.
 */
package monthlyreport

import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.galvevel.FogTileCache
import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.main.activity.MainActivity
import com.dalvoro.voyagerevealedandroid.business.monthlyreport.viewmodel.MonthlyReportViewModel
import com.dalvoro.voyagerevealedandroid.region.GeoLocationResolver
import java.io.ByteArrayOutputStream
import java.util.Calendar
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import tilemath.latLngToTile

/**
 * Native graphics mode makes Bitmap drawing and compression real, and the PNG signature check at
 * the end relies on that.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MonthlyReportJobTest {
    // The user has agreed before, so the app opens on its tabs.
    init { UserSettingsPreferences.userAuthorization.value = true }

    /**
     * Kotlin runs init blocks and property initializers in order, so the authorization is set
     * before this rule is built and launches MainActivity.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Converts the position at level 22 into the two coordinates that revealPoint takes.
     */
    private fun reveal(lat: Double, lng: Double) {
        val pixel = latLngToTile(lat, lng, 22)
        FogTileCache.revealPoint(pixel[0], pixel[1], false)
    }

    /**
     * Polls at most 100 times, idling the main looper before each check and sleeping 50 ms after
     * it, so it gives up without failing after about 5 s.
     */
    private fun MonthlyReportViewModel.awaitLoaded() {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (!uiState.value.isLoading) return
            Thread.sleep(50)
        }
    }

    @Test
    fun reportOfAMonthWithRevealsShowsItsStatsStepsBackAndSavesAPng() {
        // Polls up to 50 times, 100 ms apart, for the resolver to answer; after about 5 s it moves
        // on without failing.
        for (i in 0 until 50) if (GeoLocationResolver.requestRegionState(39.9, 116.4) == null) Thread.sleep(100)
        // Today's reveals go to the reveal log (and the tiles to disk, where the report finds
        // their regions).
        reveal(40.3, 116.1) // Beijing
        reveal(45.0, 1.0) // France
        ShadowLooper.idleMainLooper()
        FogTileCache.saveTilesToDisk()

        val now = Calendar.getInstance()
        val vm = MonthlyReportViewModel().apply { awaitLoaded() }
        // Calendar.MONTH counts from 0, so adding 1 gives the month number 1 to 12 (March: 2 + 1 =
        // 3).
        vm.loadMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
        vm.awaitLoaded()
        val report = vm.uiState.value.report!!
        assertTrue(report.newArea > 0.0)
        assertEquals(1, report.activeDays)
        assertEquals(setOf("China", "France"), report.countries.map { it.nameEnglish }.toSet())
        assertEquals(listOf("BJ"), report.provinces.map { it.nameEnglish })
        assertTrue(report.newBadges.any { it.id == "11" })
        assertTrue(vm.uiState.value.hasPrevMonth)

        vm.loadPrevMonth()
        vm.awaitLoaded()
        val prev = vm.uiState.value
        // Calendar.MONTH, counted from 0, equals the previous month's 1-based number (March gives
        // 2, February); January's 0 wraps to 12.
        assertEquals(if (now.get(Calendar.MONTH) == 0) 12 else now.get(Calendar.MONTH), prev.month)
        assertEquals(0, prev.report!!.activeDays)
        assertFalse(prev.hasPrevMonth)

        // The passport's report button opens this month's report; its "Save long image" draws the
        // report and writes it to the gallery as a PNG.
        val png = ByteArrayOutputStream()
        val resolver = rule.activity.contentResolver
        // The insert's row id is not known ahead, so the first ten ids all write into one buffer.
        for (id in 0..9) {
            val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$id")
            shadowOf(resolver).registerOutputStream(uri, png)
        }
        rule.onNode(hasContentDescription(rule.activity.getString(R.string.passport)) and hasClickAction()).performClick()
        rule.onNodeWithContentDescription(rule.activity.getString(R.string.monthly_report_title)).performClick()
        rule.waitForIdle()
        // Waits up to 5 s for a scrollable node, the sign that the report content is on screen.
        rule.waitUntil(5000) { rule.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Save long image"))
        rule.onNodeWithText("Save long image").performClick()
        rule.waitForIdle()
        ShadowLooper.idleMainLooper()
        rule.waitForIdle()
        // single() fails unless exactly one insert happened.
        val inserted = shadowOf(resolver).insertStatements.single()
        assertEquals("image/png", inserted.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        // Checks the first four bytes of the PNG signature; copyOf pads a short stream with zeros,
        // so an empty write fails.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png.toByteArray().copyOf(4))
    }
}
