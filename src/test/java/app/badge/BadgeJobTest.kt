/*
 * Starts MainActivity under Robolectric with Compose, after marking the user as having agreed. It
 * reveals fog at points in Beijing and checks the badge state: badge "11" is earned on the first
 * reveal and keeps its timestamp on a second one. The badge stays marked new until its detail
 * dialog is opened from the badge tab.
 */
package app.badge

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.badge2.UserBadgeManager
import app.galvevel.FogTileCache
import app.prefs.UserSettingsPreferences
import app.util4.formatDate
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.main.activity.MainActivity
import com.dalvoro.voyagerevealedandroid.region.GeoLocationResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import tilemath.latLngToTile

@RunWith(AndroidJUnit4::class)
class BadgeJobTest {
    // The user has agreed before, so the app opens on its tabs.
    init { UserSettingsPreferences.userAuthorization.value = true }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Converts the point to zoom-22 pixel coordinates, reveals that single pixel, then drains the
     * main looper so that work posted to the main thread runs before the assertions.
     */
    private fun reveal(lat: Double, lng: Double) {
        val pixel = latLngToTile(lat, lng, 22)
        FogTileCache.revealPoint(pixel[0], pixel[1], false)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun visitingBeijingEarnsItsBadgeOnceMarkedNewAndShownInTheDetailDialog() {
        // Retries up to 50 times at 100 ms until the region lookup answers for central Beijing,
        // before any reveal.
        for (i in 0 until 50) if (GeoLocationResolver.requestRegionState(39.9, 116.4) == null) Thread.sleep(100)
        // The "11" rule (a province's own badge) names Beijing.
        reveal(40.1, 116.2)
        val earned = UserBadgeManager.state.badges["11"]!!
        assertTrue("11" in UserBadgeManager.state.newBadgeIds)
        // The pause lets the clock advance, so an equal timestamp below shows the badge was not
        // earned again, rather than earned again within the same millisecond.
        Thread.sleep(5)
        reveal(40.15, 116.25)
        assertEquals(earned.timestamp, UserBadgeManager.state.badges["11"]!!.timestamp)

        rule.onNode(hasContentDescription(rule.activity.getString(R.string.badge)) and hasClickAction()).performClick()
        // The last "Beijing" is the recently-earned tip drawn over the list.
        rule.onAllNodesWithText("Beijing").onLast().performClick()
        rule.onNodeWithText("Visit Beijing").assertIsDisplayed()
        rule.onNodeWithText(rule.activity.getString(R.string.obtained_format, formatDate(earned.timestamp))).assertIsDisplayed()
        rule.waitForIdle()
        // Opening the detail dialog cleared the badge's new mark.
        assertFalse("11" in UserBadgeManager.state.newBadgeIds)
    }
}
