/*
 * Checks what VoyageRevealedApplication.onCreate does for an upgrading user. With the migration
 * flag set, it drops stored tiles that have no lit pixel, indexes and marks dirty the tiles that
 * remain, and clears the flag. It also loads badges, region data and fog styles. Region shapes
 * load in the background, so the test polls the resolver. A second onCreate, with the flag now
 * cleared, only rebuilds the key index.
 */
package com.dalvoro.voyagerevealedandroid.business.main.application

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.galvevel.FogTileCache
import app.galvevel.Tile
import app.galvevel.TileBlock
import app.prefs.UserSettingsPreferences
import app.util.KeyUtils
import badges.BadgeManager
import com.dalvoro.voyagerevealedandroid.region.GeoLocationResolver
import com.dalvoro.voyagerevealedandroid.region.RegionInfoProvider
import com.tencent.mmkv.MMKV
import io.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    /** A tile of the old store, with one block lit at its top-left pixel or none lit. */
    private fun oldTile(x: Int, y: Int, lit: Boolean): Tile = Tile.loader.createEmptyTile(x, y).also {
        // Both tiles get a block at column 5, row 7, and its bitmap starts all zero, so the dark
        // tile has a block but no set bit.
        val block = TileBlock(5, 7)
        if (lit) block.bitmap[0] = 0x80.toByte()
        it.blocks[KeyUtils.blockKey(5, 7)] = block
    }

    @Test
    fun startMigratesOldTilesThenIndexesThem() {
        val app = ApplicationProvider.getApplicationContext<VoyageRevealedApplication>()
        // An upgrading user: old tiles in store "tile" and the migration still due.
        val lit = oldTile(3, 2, lit = true)
        val dark = oldTile(4, 2, lit = false)
        val tiles = MMKV.mmkvWithID("tile")
        // Each tile is stored under its filename, which is the id that tileIdByKey later maps its
        // column and row to.
        tiles.encode(lit.filename, FileUtils.toBytes(lit))
        tiles.encode(dark.filename, FileUtils.toBytes(dark))
        UserSettingsPreferences.tileClearNeedMigration.value = true

        app.onCreate()

        // After migration, only the lit tile's key is left in the store.
        assertEquals(listOf(lit.filename), MMKV.mmkvWithID("tile").allKeys().toList())
        assertEquals(lit.filename, FogTileCache.tileIdByKey[3 to 2])
        assertTrue(FogTileCache.dirtyTileKeys.contains(3 to 2))
        assertEquals(false, UserSettingsPreferences.tileClearNeedMigration.value)
        assertNotNull(BadgeManager.getBadgeInfoById("equator"))
        assertEquals("Asia", RegionInfoProvider.getCountry("jp")?.continentName)
        assertNotNull(MMKV.mmkvWithID("fog_style").decodeString("all_infos", null))
        // Beijing's rectangle lies inside China's; the province answers first once loaded.
        var state: Int? = null
        for (i in 0 until 50) {
            // Polls up to 50 times at 100 ms, about five seconds, for as long as
            // requestRegionState returns null.
            state = GeoLocationResolver.requestRegionState(39.9, 116.4) ?: run { Thread.sleep(100); null }
            if (state != null) break
        }
        assertEquals("11", RegionInfoProvider.decodeRegion(state!!).province?.code)

        // The next start only indexes the stored keys.
        FogTileCache.tileIdByKey.clear()
        app.onCreate()
        assertEquals(lit.filename, FogTileCache.tileIdByKey[3 to 2])
        // The first start deleted the dark tile, so the second start has nothing to index at 4,2.
        assertFalse(FogTileCache.tileIdByKey.containsKey(4 to 2))
    }
}
