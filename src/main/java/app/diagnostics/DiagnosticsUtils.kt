package app.diagnostics

import android.content.Context
import app.dranedex.TileGrid
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import io.FileUtils
import json.JsonCodec
import location.gcj02ToWgs84
import location.wgs84ToGcj02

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

    /* Petal Maps work in GCJ-02 in mainland China; the app keeps WGS-84 [lat, lng]. */

    fun coordinatesToLatLng(coordinates: DoubleArray): LatLng {
        val values = wgs84ToGcj02(coordinates[0], coordinates[1])
        return LatLng(values[0], values[1])
    }

    fun latLngToCoordinates(latLng: LatLng): DoubleArray = gcj02ToWgs84(latLng.latitude, latLng.longitude)

    /** [north, west, south, east] of the visible bounds; the camera target is not needed for the box. */
    fun boundsToCoordinates(bounds: LatLngBounds, target: LatLng): DoubleArray {
        val ne = latLngToCoordinates(bounds.northeast)
        val sw = latLngToCoordinates(bounds.southwest)
        return doubleArrayOf(ne[0], sw[1], sw[0], ne[1])
    }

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
