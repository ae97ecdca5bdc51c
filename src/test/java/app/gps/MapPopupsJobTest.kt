/*
 * Renders the map's level and GPS-state composables in a Robolectric activity after seeding the
 * app's singleton state, then checks the texts their popups show. The GPS test pushes a location
 * point into LocationTracker's flows. The level tests set UserBadgeManager.state or run a
 * RevealedAreaTask. Every test goes through show, which sleeps past the click throttle before
 * setting content, because a click from an earlier test could otherwise swallow this test's click.
 */
package app.gps

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.badge2.FogLevelCalculator
import app.badge2.RevealedAreaTask
import app.badge2.UserBadgeManager
import com.dalvoro.voyagerevealedandroid.R
import location.LocationPoint
import location.LocationTracker
import location.classify
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import ui.theme.VoyageRevealedTheme

/** The level and GPS-state popups of the map's bottom row. */
@RunWith(AndroidJUnit4::class)
class MapPopupsJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * JUnit creates a new instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /** Waits out the app's 500 ms window in which a click after any other click is dropped (ThrottledClickAction). */
    private fun show(content: @Composable () -> Unit) {
        // 501 ms is one more than the 500 ms window, so this test's click falls outside the window
        // of any earlier click.
        Thread.sleep(501)
        activity.setContent { VoyageRevealedTheme { content() } }
    }

    @Test
    fun gpsStatePopupShowsTheFixItsAccuracyAndState() {
        val fix = LocationPoint(31.23456, 121.47321, 5.0, 25.0, 1.0, System.currentTimeMillis())
        // The same point fills both elements of the pair, so the popup shows this one point
        // whichever element it reads.
        LocationTracker.pointsFlow.value = Pair(fix, fix)
        // The mode comes from classify applied to the 25 m accuracy, and the assertion below
        // expects that mode to be shown as the good state.
        LocationTracker.modeFlow.value = classify(fix.accuracy)
        show { GpsStateView() }

        rule.onNode(hasClickAction()).performClick()

        rule.onNodeWithText(activity.getString(R.string.gps_state_good)).assertExists()
        // The accuracy string is formatted with the integer 25, matching the point's 25.0.
        rule.onNodeWithText(activity.getString(R.string.gps_accuracy, 25)).assertExists()
        rule.onNodeWithText("31.23456, 121.47321").assertExists()
    }

    @Test
    fun levelPopupShowsTheProgressToTheNextLevel() {
        // Level 10 spans 10.0 to 12.1 km²; 10.7875 km² is 37.5 % of the way.
        UserBadgeManager.state.area = 10.7875
        UserBadgeManager.state.level = FogLevelCalculator.levelFor(10.7875)
        show { LevelInfoView() }

        rule.onNodeWithText(activity.getString(R.string.level)).performClick()

        // 37.5 % is expected to appear as 37, so the popup drops the fraction rather than rounding
        // up to 38.
        rule.onNodeWithText("37").assertExists()
    }

    @Test
    fun levelFollowsTheAreaEachRevealedPixelAdds() {
        UserBadgeManager.state.area = 0.0
        UserBadgeManager.state.level = 0
        show { LevelInfoView() }
        // What the recording posts for a revealed pixel (here one worth 0.4 km², level 2).
        rule.runOnUiThread { RevealedAreaTask(0.4).run() }
        // The text changes from level 0 to 2 only if running the task adds the 0.4 km² to the
        // state and recomputes the level.
        rule.onNodeWithText("2").assertExists()
    }
}
