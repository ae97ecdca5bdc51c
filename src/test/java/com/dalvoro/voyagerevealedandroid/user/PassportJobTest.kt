/*
 * Tests the passport: per-zone counts of visited regions, the city list after tapping a country
 * flag, the selected country heading the passport view, and the continent buttons fitting on a
 * narrow screen. Pixels are lit directly through FogTileCache.revealPoint, and
 * UserRegionInfoViewModel publishes counts and lists once the main looper runs. CityClickHandler
 * is invoked directly with a zone, a flag list and an index, as a tap would be, and
 * PassportViewModel holds the resulting selection. The Compose tests host their views in a plain
 * ComponentActivity under an empty compose rule.
 */
package com.dalvoro.voyagerevealedandroid.user

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.galvevel.FogTileCache
import app.level.LevelInfoView
import app.passport.map.CityClickHandler
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.main.application.VoyageRevealedApplication
import com.dalvoro.voyagerevealedandroid.business.passport.viewmodel.PassportViewModel
import com.dalvoro.voyagerevealedandroid.region.GeoLocationResolver
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import passport.widget.region.PassportRegionSelectView
import tilemath.latLngToTile
import ui.theme.VoyageRevealedTheme
import zone.ZoneSelection

@RunWith(AndroidJUnit4::class)
class PassportJobTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** Lights the pixel under the point the way the recording path does. */
    private fun reveal(lat: Double, lng: Double) {
        // Uses zoom-22 pixel coordinates, the same grid the fog tiles use.
        val pixel = latLngToTile(lat, lng, 22)
        FogTileCache.revealPoint(pixel[0], pixel[1], false)
    }

    @Test
    fun visitedRegionsGiveContinentCountsAndTheCityListOfTheSelectedRegion() {
        ApplicationProvider.getApplicationContext<VoyageRevealedApplication>()
        // The region shapes load in the background at start.
        for (i in 0 until 50) if (GeoLocationResolver.requestRegionState(39.9, 116.4) == null) Thread.sleep(100)
        reveal(39.95, 116.3) // Beijing, China
        reveal(48.85, 2.35) // Paris, France
        // Runs the work that the reveals posted to the main looper.
        ShadowLooper.idleMainLooper()

        val regions = UserRegionInfoViewModel()
        // The view model posts its results to LiveData, so the looper has to run before values can
        // be read.
        ShadowLooper.idleMainLooper()
        val counts = regions.regionRevealedCountsLiveData.value!!
        // Beijing gives one lit entry in China and in Asia, Paris one in Europe, World has both,
        // and Oceania has none.
        assertArrayEquals(intArrayOf(1, 34), counts[ZoneSelection.CHINA.ordinal])
        assertArrayEquals(intArrayOf(2, 5), counts[ZoneSelection.WORLD.ordinal])
        assertArrayEquals(intArrayOf(1, 2), counts[ZoneSelection.ASIA.ordinal])
        assertArrayEquals(intArrayOf(1, 1), counts[ZoneSelection.EUROPE.ordinal])
        assertArrayEquals(intArrayOf(0, 1), counts[ZoneSelection.OCEANIA.ordinal])

        // Tapping France's flag on the world map selects Europe and France; Europe's city list
        // holds France, lit.
        val passport = PassportViewModel()
        val flags = regions.countryCodeListLiveData.value!!
        // The index of "fr" in the world flag list stands for the tapped flag.
        CityClickHandler(ZoneSelection.WORLD, flags, flags.indexOf("fr"), passport).invoke()
        assertEquals(ZoneSelection.EUROPE, passport.zoneSelection.value)
        assertEquals("fr", passport.regionSelection.value?.country?.code2)
        val cities = regions.regionPosesListLiveData.value!![passport.zoneSelection.value.ordinal]
        // Europe's list holds France alone, marked revealed.
        assertEquals(listOf("fr" to true), cities.map { it.regionInfo.country?.code2 to it.revealed })
    }

    @Test
    fun theSelectedCountryHeadsThePassport() {
        // setup() brings the activity to resumed so setContent composes; LevelInfoView is expected
        // to read this activity-scoped PassportViewModel.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val passport = ViewModelProvider(activity)[PassportViewModel::class.java]
        activity.setContent { VoyageRevealedTheme { LevelInfoView() } }
        rule.onNodeWithText(activity.getString(R.string.voyage_passport)).assertExists()

        CityClickHandler(ZoneSelection.WORLD, listOf("fr"), 0, passport).invoke()
        // Selecting France replaces the heading with the country's full name.
        rule.onNodeWithText("French Republic").assertExists()
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    fun allContinentButtonsLieOnTheScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Asia is selected before composing, so the view first draws with that continent chosen.
        ViewModelProvider(activity)[PassportViewModel::class.java].updateZoneSelection(ZoneSelection.ASIA)
        activity.setContent { VoyageRevealedTheme { PassportRegionSelectView() } }
        val screen = rule.onRoot().getUnclippedBoundsInRoot()
        for (id in listOf(R.string.continent_asia, R.string.continent_oceania)) {
            // Only the horizontal extent of each cell is checked against the root's bounds.
            val cell = rule.onNodeWithText(activity.getString(id)).getUnclippedBoundsInRoot()
            assertTrue(cell.left >= screen.left && cell.right <= screen.right)
        }
    }
}
