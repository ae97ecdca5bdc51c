package com.dalvoro.voyagerevealedandroid.business.dashboard.viewmodel

import android.os.Looper
import app.galvevel.FogTileCache
import app.util.KeyUtils
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import tilemath.latLngToTile
import java.time.Duration

/** Runs the main looper (and its delays) until [done] holds, for up to about ten seconds. */
fun waitFor(done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(50)
    }
    fail("condition not reached")
}

/** Whether the fog is cleared at the level-22 pixel of [lat], [lng]. */
fun isLit(lat: Double, lng: Double): Boolean {
    val (px, py) = latLngToTile(lat, lng, 22)
    val tile = FogTileCache.getTileOrLoad(px shr 13, py shr 13)
    val block = tile.blocks[KeyUtils.blockKey((px shr 6) and 127, (py shr 6) and 127)] ?: return false
    val dx = px and 63
    return block.bitmap[(py and 63) * 8 + dx / 8].toInt() and (1 shl (7 - dx % 8)) != 0
}
