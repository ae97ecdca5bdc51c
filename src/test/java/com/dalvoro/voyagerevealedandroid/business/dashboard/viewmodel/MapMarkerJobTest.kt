/*
 * Covers MapMarkerViewModel's storage and its limit. A marker added at the map centre becomes
 * selected, takes a new icon and is read back by a fresh view model, and a merge of 120 markers
 * stops at 100. The view model works asynchronously, so each step waits on its observable state
 * with waitFor.
 */
package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prefs.UserInfoPreferences
import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.business.dashboard.model.MapMarkerInfo
import map.MapCameraParams
import map.MapMode
import map.createMapState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MapMarkerJobTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val mapState = createMapState(MapMode.STANDARD_DAY, MapCameraParams())

    @Test
    fun markerAtMapCentreTakesNewIconAndSurvivesRestart() {
        // Clearing the stored markers keeps markers left by other runs out of the single() lookup
        // below.
        UserInfoPreferences.mapMarkers = null
        val vm = MapMarkerViewModel()
        mapState.center.value = doubleArrayOf(31.23, 121.47)
        vm.addMarkerAtCurrentCenter(context, mapState)
        waitFor { vm.markerCount.value == 1 }
        val marker = vm.markerInfoMap.values.single()
        assertArrayEquals(doubleArrayOf(31.23, 121.47), marker.position, 0.0)
        assertEquals(marker.id, vm.selectedMarkerId.value)

        // The icon name is read from the list first, so the wait can compare the marker against a
        // known value.
        val icon = vm.markerIconList.value[3]
        vm.changeMarkerIcon(3, context, mapState)
        waitFor { marker.iconName == icon }

        // A restart reads the markers back from user_info.map_markers.
        val restarted = MapMarkerViewModel()
        restarted.loadFromDisk(context, mapState)
        waitFor { restarted.markerCount.value == 1 }
        assertEquals(icon, restarted.markerInfoMap.getValue(marker.id).iconName)
    }

    @Test
    fun hideShowSettingAndLimitOf100() {
        UserSettingsPreferences.setShowMapMarker(false)
        assertEquals(false, UserSettingsPreferences.showingMarkers.value)
        UserSettingsPreferences.setShowMapMarker(true)
        assertEquals(true, UserSettingsPreferences.showingMarkers.value)

        val vm = MapMarkerViewModel()
        // Positions step 0.01° in latitude, so all 120 markers are distinct.
        val incoming = List(120) { MapMarkerInfo(position = doubleArrayOf(30.0 + it * 0.01, 120.0), iconName = "sign_star") }
        vm.mergeMarkers(context, mapState, incoming)
        waitFor { vm.markerCount.value == 100 }
        // After the count reaches 100, the sleep and one more looper pass give any late additions
        // a chance to push past the limit before the map size is checked.
        Thread.sleep(300)
        waitFor { true }
        assertEquals(100, vm.markerInfoMap.size)
    }
}
