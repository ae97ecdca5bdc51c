/*
 * Drives RecordViewModel with GPS fixes through Robolectric's LocationManager shadow. It checks
 * fog area growth, tile and reveal-log saving on stop, that poor fixes and the free-user badge
 * limit light nothing, the start-record setting at launch, and the Wi-Fi power-saving pause. Each
 * test gets a new view model with location permissions granted, and tearDown always stops
 * recording. Fixes are five seconds apart on both clocks, counted by the seconds field shared by
 * one test's fixes.
 */
package com.dalvoro.voyagerevealedandroid.business.record.viewmodel

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.badge2.UserBadgeManager
import app.galvevel.FogTileCache
import app.galvevel.RevealLogManager
import app.gps.ShouldStartRecordEffect
import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.user.UserBadgeInfo
import com.tencent.mmkv.MMKV
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import location.LocationTracker
import location.WifiPowerSaving
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo
import tilemath.latLngToTile

@RunWith(AndroidJUnit4::class)
class RecordingJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var vm: RecordViewModel
    /**
     * Simulated seconds since the test began; each fix adds 5.
     */
    private var seconds = 0L

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        vm = RecordViewModel()
    }

    /**
     * Runs even when an assertion failed, so an active recording does not carry over into the next
     * test.
     */
    @After
    fun tearDown() = vm.toggleRecording(false, "test")

    /** Feeds a GPS fix (WGS-84) one location interval after the previous one. */
    private fun fix(lat: Double, lng: Double, accuracy: Float = 10f) {
        // Both the wall time and elapsed realtime move forward, so each fix is newer than the one
        // before it.
        seconds += 5
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; this.accuracy = accuracy; speed = 5f
            time = System.currentTimeMillis() + seconds * 1000; elapsedRealtimeNanos = seconds * 1_000_000_000
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        // Runs the main looper so the listener and reveal path have handled the fix before fix
        // returns.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Shifting zoom-22 pixel coordinates right by 13 gives the tile's column and row, which is the
     * key FogTileCache uses.
     */
    private fun tileKey(lat: Double, lng: Double) = latLngToTile(lat, lng, 22).let { (it[0] shr 13) to (it[1] shr 13) }

    @Test
    fun recordingRevealsFixesAndStopSavesTilesAndLog() {
        vm.toggleRecording(true, "test")
        fix(39.9087, 116.3975)
        // Area after the first fix; the second fix, about 250 m further north, has to increase it.
        val area1 = UserBadgeManager.state.area
        fix(39.9110, 116.3975)
        // The stand-in reports Beijing in GCJ-02; the app converts it back.
        assertEquals(39.9110, LocationTracker.pointsFlow.value.first!!.latitude, 1e-4)
        assertTrue(area1 > 0 && UserBadgeManager.state.area > area1)
        val key = tileKey(39.9110, 116.3975)

        vm.toggleRecording(false, "test")
        assertFalse(LocationTracker.isRecording)
        // Stopping writes the tile to the MMKV store "tile" under the id that the index holds for
        // it.
        assertNotNull(MMKV.mmkvWithID("tile").decodeBytes(FogTileCache.tileIdByKey[key]!!))
        val now = System.currentTimeMillis()
        // Local day number: epoch millis plus the zone offset, divided by the millis in a day,
        // minus a fixed offset; it is compared with the low 16 bits of each log key.
        val today = (now + TimeZone.getDefault().getOffset(now)) / 86400000 - 10957
        val counts = RevealLogManager.listLogFiles().flatMap { RevealLogManager.readLogFile(it)!!.entries }
        assertTrue(counts.any { (it.key and 0xFFFFL) == today && it.value > 0 })
    }

    @Test
    fun badFixesAndTheFreeUserBadgeLimitLightNothing() {
        vm.toggleRecording(true, "test")
        val area = UserBadgeManager.state.area
        // An accuracy of 150 m is above the 120 m bound for BAD shown in CoordRulesTest, so the
        // fix reveals nothing.
        fix(48.8566, 2.3522, accuracy = 150f)
        assertEquals(area, UserBadgeManager.state.area, 0.0)
        // Twenty extra badges are added; with them in place, a good fix must also light nothing.
        repeat(20) { UserBadgeManager.state.badges["test$it"] = UserBadgeInfo("test$it", 1L) }
        fix(48.8600, 2.3522)
        assertEquals(area, UserBadgeManager.state.area, 0.0)
        // The tile under the second fix is not marked dirty either.
        assertFalse(FogTileCache.dirtyTileKeys.contains(tileKey(48.8600, 2.3522)))
        repeat(20) { UserBadgeManager.state.badges.remove("test$it") }
    }

    @Test
    fun startRecordSettingDecidesTheRestartOnLaunch() {
        // The agreement is stored so that only the setting and the previous recording state decide
        // whether recording restarts.
        UserSettingsPreferences.userAuthorization.value = true
        // 0 always, 1 only when it was recording, 2 never.
        for ((setting, wasRecording, restarts) in listOf(Triple(0, false, true), Triple(1, true, true), Triple(1, false, false), Triple(2, true, false))) {
            UserSettingsPreferences.startRecord.value = setting
            UserSettingsPreferences.isRecording.value = wasRecording
            runBlocking { ShouldStartRecordEffect(vm, true, app) }
            assertEquals("setting $setting", restarts, vm.isRecording.value == true && LocationTracker.isForegroundStarted)
            // Recording is stopped between cases so each case starts idle.
            vm.toggleRecording(false, "test")
        }
    }

    /** Connects to "HomeWifi", on the power-saving whitelist. */
    private fun homeWifi() {
        // Stores the whitelist and the connected SSID before recording starts, so the start
        // already sees the home network.
        UserSettingsPreferences.wifiPowerSavingEnabled.value = 0
        UserSettingsPreferences.wifiPowerSavingList.value = setOf("HomeWifi")
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("HomeWifi") }
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifi)
    }

    @Test
    fun whitelistedWifiPausesUpdatesAndLeavingResumesThem() {
        homeWifi()
        vm.toggleRecording(true, "test")
        // Starting on the whitelisted network pauses updates straight away.
        assertTrue(WifiPowerSaving.pausedFlow.value)
        val before = LocationTracker.pointsFlow.value
        fix(31.2304, 121.4737)
        // Reference equality shows that the paused tracker emitted no new pair.
        assertTrue(LocationTracker.pointsFlow.value === before)

        // Reports the network as lost through the callback, then runs ten seconds of scheduled
        // main-looper time so delayed work also runs.
        WifiPowerSaving.networkCallback.onLost(ShadowNetwork.newInstance(1))
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertFalse(WifiPowerSaving.pausedFlow.value)
        fix(31.2304, 121.4737)
        assertEquals(31.2304, LocationTracker.pointsFlow.value.first!!.latitude, 1e-4)
    }

    @Test
    fun intervalChangedWhilePausedOnWifiLightsNothing() {
        homeWifi()
        vm.toggleRecording(true, "test")
        // Changing the interval while paused must not resume updates; the fix that follows leaves
        // pointsFlow as it was.
        UserSettingsPreferences.locationInterval.value = 3
        val before = LocationTracker.pointsFlow.value
        fix(31.2504, 121.4737)
        assertTrue(LocationTracker.pointsFlow.value === before)
    }

    @Test
    fun recordPressedOnASilentSessionPausedOnWifiLightsNothing() {
        homeWifi()
        // A silent session is already running when record is pressed, and it must stay paused too.
        LocationTracker.startLocation(silent = true) // start-record "never", recorded before
        vm.toggleRecording(true, "test")
        val before = LocationTracker.pointsFlow.value
        fix(31.2404, 121.4737)
        assertTrue(LocationTracker.pointsFlow.value === before)
    }
}
