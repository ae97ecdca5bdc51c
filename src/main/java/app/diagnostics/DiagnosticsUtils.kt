package app.diagnostics

import android.content.Context
import app.dranedex.TileGrid
import io.FileUtils
import json.JsonCodec

object DiagnosticsUtils {
    /**
     * The monthly report's pixel map grid of China or of the world (asset pixel_map/china.json or
     * pixel_map/world.json: columns, rows, the covered x/y range and the land cells as '1'); null
     * when it cannot be read.
     */
    fun loadTileGrid(context: Context, isChina: Boolean): TileGrid? = runCatching {
        val json = FileUtils.readAssetText(context, if (isChina) "pixel_map/china.json" else "pixel_map/world.json")
        JsonCodec.gson.fromJson(json, TileGrid::class.java)
    }.getOrNull()

    /**
     * Keeps the screen of [context]'s activity on (long imports and exports, recording with the
     * screen-on setting); a context without an activity changes nothing.
     */
    fun runOnMainThread(context: Context) = screen.runOnMainThread(context)

    /**
     * Lets the screen of [context]'s activity turn off again.
     */
    fun runOnMainThreadSafe(context: Context) = screen.runOnMainThreadSafe(context)
}
