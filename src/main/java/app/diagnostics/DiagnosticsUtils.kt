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
}
