/*
 * Fills the app with one revealed pixel, its reveal log, saved tiles and the equator badge. It
 * then checks that clearAllData leaves the tile cache, the MMKV "tile" store, the exported logs
 * and the badges all empty.
 */
package com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.badge2.UserBadgeManager
import app.galvevel.FogTileCache
import app.galvevel.RevealLogManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import tilemath.latLngToTile

@RunWith(AndroidJUnit4::class)
class DataClearJobTest {
    @Test
    fun clearEmptiesTilesLogsAndBadges() {
        freshApp()
        val (px, py) = latLngToTile(39.9, 116.4, 22)
        FogTileCache.revealPoint(px, py, false)
        UserBadgeManager.emitNewBadge("equator")
        // Idling the main looper lets the badge emission land before the precondition is checked.
        shadowOf(Looper.getMainLooper()).idle()
        FogTileCache.saveTilesToDisk()
        assertTrue(RevealLogManager.exportLogFiles().isNotEmpty() && UserBadgeManager.state.badges.isNotEmpty())

        clearAllData()

        assertTrue(FogTileCache.loadAllTiles().isEmpty())
        assertTrue(MMKV.mmkvWithID("tile").allKeys().isEmpty())
        assertTrue(RevealLogManager.exportLogFiles().isEmpty())
        assertTrue(UserBadgeManager.state.badges.isEmpty())
    }
}
