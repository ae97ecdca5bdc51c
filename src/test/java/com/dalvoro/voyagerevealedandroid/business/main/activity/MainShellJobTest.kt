/*
 * Drives MainActivity through Compose UI tests covering the privacy agreement screen, the
 * bottom-bar tabs, the compass on a cold start and the my-location button. A TestWatcher runs
 * outside the compose rule, so before each launch it sets the stored agreement and resets
 * agreedReady and OrientationManager.started. Only the first-launch test starts without the
 * agreement; the others start as a returning user. Tabs are found by content description plus
 * click action, and each page is recognised by a string that only that page shows.
 */
package com.dalvoro.voyagerevealedandroid.business.main.activity

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.lifecycle.ViewModelProvider
import app.gps.MyLocationState
import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import location.LocationPoint
import location.LocationTracker
import location.OrientationManager
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.main.manager.UserAgreePrivacyManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The privacy gate on first launch, then the four tabs. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h1400dp")
class MainShellJobTest {
    /**
     * This rule launches MainActivity, so it has to sit inside the agreement watcher in the rule
     * chain.
     */
    private val compose = createAndroidComposeRule<MainActivity>()

    /** Only the first-launch test starts without the user's agreement. */
    private val agreement = object : TestWatcher() {
        // The test is picked by its method name, so renaming
        // firstLaunchAsksForAgreementThenShowsTheTabs would quietly give it an agreed start like
        // the others.
        override fun starting(description: Description) {
            UserSettingsPreferences.userAuthorization.value = description.methodName != "firstLaunchAsksForAgreementThenShowsTheTabs"
            // A cold start: the stored agreement is not handed on yet, the compass is off.
            UserAgreePrivacyManager.agreedReady.value = false
            OrientationManager.started = false
        }
    }

    /**
     * The outer rule starts first, so the preferences are set before the compose rule launches the
     * activity; in the reverse order the activity would read the previous test's values.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(agreement).around(compose)

    /**
     * Strings are resolved through the launched activity, so they match the qualifiers and locale
     * the activity runs with.
     */
    private fun text(id: Int) = compose.activity.getString(id)

    /** The bottom-bar tab labelled [label] (the map's logo shares the app name as description). */
    private fun tab(label: Int) = compose.onNode(hasContentDescription(text(label)) and hasClickAction())

    @Test
    fun firstLaunchAsksForAgreementThenShowsTheTabs() {
        // The welcome text is only there because the watcher left userAuthorization false for this
        // test.
        compose.onNodeWithText(text(R.string.user_auth_welcome)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.agree)).performClick()
        compose.waitForIdle()

        // Agreeing must do two things: store the preference and mark the manager as agreed.
        assertEquals(true, UserSettingsPreferences.userAuthorization.value)
        assertTrue(UserAgreePrivacyManager.isAgreed())
        compose.onNodeWithText(text(R.string.user_auth_welcome)).assertDoesNotExist()
        tab(R.string.settings).assertIsDisplayed()
    }

    @Test
    fun eachTabOpens() {
        // Tab label -> a text only that tab's page shows.
        val tabs = listOf(
            R.string.passport to R.string.world,
            R.string.badge to R.string.voyage_badge,
            R.string.settings to R.string.general_settings,
            R.string.app_name to R.string.map_approval_title,
        )
        // Tabs are clicked in list order, and each check runs after waitForIdle so the new page
        // has composed.
        for ((label, shown) in tabs) {
            tab(label).performClick()
            compose.waitForIdle()
            // assertExists only requires the text to be in the tree, not that it is visible on
            // screen.
            compose.onNodeWithText(text(shown)).assertExists()
        }
    }

    @Test
    fun compassStartsOnAColdStartWithTheAgreementStored() {
        // Waiting lets the launch effects run; with the agreement stored but agreedReady reset,
        // the activity itself has to start the compass.
        compose.waitForIdle()
        assertTrue(OrientationManager.started)
    }

    /** The my-location button acts on the map's view model, the activity's one. */
    @Test
    fun myLocationButtonHidesTheMarkerOfTheMap() {
        compose.waitForIdle()
        // Using the activity as owner returns the RecordViewModel instance scoped to that
        // activity.
        val record = ViewModelProvider(compose.activity)[RecordViewModel::class.java]
        val fix = LocationPoint(39.9087, 116.3975, 5.0, 10.0, 1.0, System.currentTimeMillis())
        // A single fix with no second value, emitted on the UI thread.
        compose.runOnUiThread { LocationTracker.pointsFlow.value = Pair(fix, null) }
        compose.waitForIdle()
        // A fresh fix puts the state at SHOWING_MARKER; one click then switches it to
        // HIDING_MARKER, checked right away without waiting.
        assertEquals(MyLocationState.SHOWING_MARKER, record.myLocationViewState.value)
        compose.onNodeWithContentDescription(text(R.string.current_location)).performClick()
        assertEquals(MyLocationState.HIDING_MARKER, record.myLocationViewState.value)
    }
}
