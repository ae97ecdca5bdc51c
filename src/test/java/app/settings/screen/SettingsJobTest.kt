/*
 * Walks MainActivity's settings tab under Robolectric. Each entry must open its screen and back
 * must return, the about and contact screens must show and copy their values, and changed settings
 * must be stored in UserSettingsPreferences and take effect where they are read. A RuleChain
 * grants user authorization before the compose rule launches the activity, so the app opens on its
 * tabs. Every navigation click goes through click, which sleeps past the rows' throttle and then
 * waits for idle. Locale is reset after each test because the language and number tests change the
 * JVM default.
 */
package app.settings.screen

import android.content.ClipboardManager
import android.content.Intent
import android.view.WindowManager
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locale.LocaleLocal
import app.prefs.UserSettingsPreferences
import app.util4.formatRoundedNumber
import app.util.PFD
import app.utils.Utils
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.main.activity.MainActivity
import java.util.Locale
import location.LocationTracker
import membership.MembershipState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.theme.ColorPalette
import ui.theme.packedColor

/** The settings entries and the settings they store. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h2000dp")
class SettingsJobTest {
    /**
     * Not a rule on its own; it runs only inside the chain below, after agreed.
     */
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * The chain runs before() ahead of the compose rule, so the preference is set before the
     * activity starts.
     */
    private val agreed = object : ExternalResource() {
        override fun before() {
            UserSettingsPreferences.userAuthorization.value = true
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(agreed).around(compose)

    @After
    fun restoreLocale() = Locale.setDefault(Locale.US)

    private fun text(id: Int) = compose.activity.getString(id)

    private fun click(id: Int) {
        // Settings rows drop a click that comes within 500 ms (wall clock) of the previous one.
        Thread.sleep(510)
        compose.onNodeWithText(text(id)).performClick()
        // Waiting for idle lets navigation finish before the caller asserts on the new screen.
        compose.waitForIdle()
    }

    private fun back() {
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    private fun openSettingsTab() {
        compose.onNode(hasContentDescription(text(R.string.settings)) and hasClickAction()).performClick()
        compose.waitForIdle()
    }

    @Test
    fun eachEntryReachesItsScreen() {
        openSettingsTab()
        click(R.string.membership_center)
        // Opening the membership entry is expected to leave isPremium true; the test sets it back
        // to false before walking the other entries.
        assertEquals(true, MembershipState.isPremium.value)
        MembershipState.isPremium.value = false
        compose.waitForIdle()

        // Entry -> the title of the screen it opens.
        val entries = mutableListOf(
            R.string.general_settings to R.string.general_settings,
            R.string.location_settings to R.string.location_settings,
            R.string.permission_management to R.string.permission_management,
            R.string.import_third_party_data to R.string.import_third_party_data,
            R.string.data_management to R.string.data_management,
            R.string.create_data_snapshot to R.string.create_data_snapshot,
            R.string.recovery_from_snapshot to R.string.recovery_from_snapshot,
            R.string.cloud_backup to R.string.cloud_backup,
            R.string.faq to R.string.faq,
            R.string.contact_us to R.string.contact_us,
            R.string.about_voyage_revealed to R.string.about,
        )
        // The debug entry is checked only when PFD allows debug settings for this activity.
        if (PFD.isDebugSettingsAllowed(compose.activity)) entries += R.string.debug to R.string.debug
        for ((entry, title) in entries) {
            click(entry)
            // Most entries share their text with the screen title, so finding the title alone
            // would also match the settings list. The about row's absence shows the list was left.
            compose.onNodeWithText(text(R.string.about_voyage_revealed)).assertDoesNotExist()
            compose.onNodeWithText(text(title)).assertExists()
            back()
            // Back must restore the list before the next entry is clicked.
            compose.onNodeWithText(text(R.string.about_voyage_revealed)).assertExists()
        }
    }

    @Test
    fun aboutShowsTheManifestVersionAndContactUsCopiesWhatItShows() {
        openSettingsTab()
        click(R.string.about_voyage_revealed)
        val info = compose.activity.packageManager.getPackageInfo(compose.activity.packageName, 0)
        // The version appears as versionName, a dot, then longVersionCode, so 2.3 and 45 show as
        // 2.3.45 somewhere inside a longer text.
        compose.onNodeWithText("${info.versionName}.${info.longVersionCode}", substring = true).assertExists()
        back()
        click(R.string.contact_us)
        val clipboard = compose.activity.getSystemService(ClipboardManager::class.java)!!
        for (shown in listOf("100000000", "support@contact.example")) {
            // Each copy click must also clear the 500 ms throttle, as click does.
            Thread.sleep(510)
            compose.onNodeWithText(shown).performClick()
            assertEquals(shown, clipboard.primaryClip!!.getItemAt(0).text)
        }
    }

    @Test
    fun exportCardTextIsNotDrawnInTheCardsColour() {
        openSettingsTab()
        click(R.string.create_data_snapshot)
        // RoundCardWithPadding's container: surfaceContainer of the light and the dark scheme.
        val cards = listOf(ColorPalette.swatch33, ColorPalette.swatch68).map { it.packedColor }
        for (id in listOf(R.string.select_export_path, R.string.export_data_desc)) {
            val layouts = mutableListOf<TextLayoutResult>()
            // The semantics action fills the list with the node's text layouts, and single() below
            // requires exactly one.
            compose.onNodeWithText(text(id)).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
            // The text colour must differ from both the light and the dark card background.
            assertFalse(layouts.single().layoutInput.style.color in cards)
        }
    }

    /** A number format keeps its own separators whatever the device's locale uses. */
    @Test
    fun numberFormatIgnoresTheDeviceLocale() {
        Locale.setDefault(Locale.GERMANY)
        // 1234.5 with the arguments 10 and 2 is expected as 1.234,5: a dot for thousands and a
        // comma for decimals.
        assertEquals("1.234,5", formatRoundedNumber(1234.5, 10, 2))
    }

    @Test
    fun changedSettingsAreStoredAndReadByTheirUsers() {
        openSettingsTab()
        click(R.string.general_settings)

        click(R.string.area_unit_settings)
        click(R.string.area_unit_m_2)
        back()
        assertEquals(1, UserSettingsPreferences.areaUnit.value)
        // The square-metre choice is stored as 1. scaleValue then maps 2.0 to 2 × 1,000,000 =
        // 2,000,000.
        assertEquals(2_000_000.0, Utils.scaleValue(2.0, UserSettingsPreferences.areaUnit.value!!), 0.0)

        click(R.string.language_settings)
        click(R.string.language_chinese)
        back()
        // Choosing Chinese stores 1, switches the JVM default locale to zh and shows the Chinese
        // title. Choosing English afterwards brings the English title back.
        assertEquals(1, UserSettingsPreferences.language.value)
        assertEquals("zh", Locale.getDefault().language)
        assertTrue(LocaleLocal.isChinese)
        compose.onNodeWithText("语言").assertExists()
        click(R.string.language_settings)
        click(R.string.language_english)
        back()
        compose.onNodeWithText("Language").assertExists()

        // Map style: the tip tells when a new style applies.
        click(R.string.map_style_settings)
        // A substring match is used because the tip is longer than this phrase.
        compose.onNodeWithText("next time the app starts", substring = true).assertExists()
        back()

        // Screen on: "On" (0) acts only while recording; "Off" (1) clears the keep-screen-on flag.
        click(R.string.screen_always_on_in_recording)
        click(R.string.settings_turn_on)
        assertEquals(0, UserSettingsPreferences.screenOn.value)
        // The flag is set by hand so that choosing Off has something to clear.
        compose.runOnUiThread { compose.activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
        click(R.string.settings_turn_off)
        assertEquals(1, UserSettingsPreferences.screenOn.value)
        // Masking with the flag gives 0 only if the flag bit was removed from the window
        // attributes.
        assertEquals(0, compose.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        back()

        click(R.string.dark_mode_settings)
        click(R.string.settings_turn_on)
        back()
        // The first back leaves the dark-mode screen and the second leaves general settings, so
        // the bar colour is read on the tabs.
        back()
        // Here 1 is stored for On, whereas screenOn stores 0 for On.
        assertEquals(1, UserSettingsPreferences.darkMode.value)
        // Back on the tabs the navigation bar takes the theme's surfaceContainer: the dark one.
        assertEquals(ColorPalette.swatch68.packedColor.toArgb(), compose.activity.window.navigationBarColor)

        click(R.string.location_settings)
        click(R.string.location_interval)
        click(R.string.location_interval_5s)
        // The 5 s choice is stored as 3, and the tracker reports 5 seconds from it.
        assertEquals(3, UserSettingsPreferences.locationInterval.value)
        assertEquals(5, LocationTracker.currentIntervalSeconds())
    }

    @Test
    fun importGpxShowsItsFileCardAndTheCloudScreenHasItsBarOnTop() {
        openSettingsTab()
        click(R.string.import_third_party_data)
        click(R.string.import_gpx)
        compose.onNodeWithText(text(R.string.select_gpx_file)).assertExists()
        click(R.string.select_file)
        // Choosing a file must start the document picker; Robolectric records the intent instead
        // of starting it.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(compose.activity).nextStartedActivity.action)
        back()
        back()
        click(R.string.cloud_backup)
        val bar = compose.onNodeWithText(text(R.string.cloud_backup)).getBoundsInRoot()
        // The top bar's title must lie wholly above the guide title, with its bottom edge at or
        // above the guide's top edge.
        assertTrue(bar.bottom <= compose.onNodeWithText(text(R.string.cloud_backup_guide_title)).getBoundsInRoot().top)
    }
}
