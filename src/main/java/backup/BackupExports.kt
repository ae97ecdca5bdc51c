package backup

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.dataimport.TrackPointWriter
import app.galvevel.FogTileCache
import app.galvevel.RevealLogManager
import app.prefs.UserInfoPreferences
import app.settings.model.SettingsItem
import app.settings.model.SettingsItemData
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.user.UserBadgeInfo
import io.FileUtils
import java.io.BufferedOutputStream
import java.util.zip.ZipOutputStream
import json.JsonCodec
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.sinh
import model.ExportType
import tilemath.getBit
import tiles.exportToZip
import tiles.writeEntry

/*
 * BackupExporter members that read the fog tiles, reveal logs and settings items: the data
 * export (CSV, GPX, Fog Machine zip, .vrss snapshot) and the settings-list card marks.
 */

/**
 * Marks where the cards of a settings list start and end: an item right after the list's
 * start or a divider rounds its top corners, one right before a divider or the end its
 * bottom corners.
 */
fun BackupExporter.register(items: List<SettingsItemData>) {
    items.forEachIndexed { i, item ->
        if (item is SettingsItem) {
            item.isFirst = items.getOrNull(i - 1) !is SettingsItem
            item.isLast = items.getOrNull(i + 1) !is SettingsItem
        }
    }
}

/**
 * Writes the app's data as [exporter] to the document at [uri]. CSV and GPX list one point
 * per revealed pixel; FOG_MACHINE is the Fog Machine zip; VOYAGE_REVEALED is the .vrss
 * snapshot the import reads back: "badge_infos" ([cachedTiles], the badges earned), "markers",
 * the reveal-log files and one ".tile" entry per tile. [progress] runs up to 100. False when
 * the document could not be written.
 */
fun BackupExporter.exportBackup(
    exporter: ExportType,
    application: Application,
    uri: Uri,
    cachedTiles: List<UserBadgeInfo>,
    progress: MutableLiveData<Int>
): Boolean = runCatching {
    when (exporter) {
        ExportType.FOG_MACHINE -> exportToZip(application, uri, progress)
        ExportType.CSV, ExportType.GPX -> writePoints(exporter, application, uri, progress)
        ExportType.VOYAGE_REVEALED -> writeSnapshot(application, uri, cachedTiles, progress)
    }
    progress.postValue(100)
    true
}.getOrElse {
    AppLogger.logInfo("file", "export $exporter failed: ${it.message}")
    false
}

/**
 * The same export for the cloud backup, which reads only the result.
 */
fun BackupExporter.exportData(
    type: ExportType,
    context: Context,
    uri: Uri,
    excludedBadges: List<UserBadgeInfo>,
    exportProgress: MutableLiveData<Pair<String, Double>>
): Boolean {
    val success = exportBackup(type, context.applicationContext as Application, uri, excludedBadges, MutableLiveData())
    if (success) exportProgress.postValue(type.name to 1.0)
    return success
}

private fun writePoints(type: ExportType, application: Application, uri: Uri, progress: MutableLiveData<Int>) {
    val output = application.contentResolver.openOutputStream(uri) ?: error("cannot open $uri")
    output.bufferedWriter().use { writer ->
        if (type == ExportType.CSV) {
            writer.write("lon,lat\n")
        } else {
            writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
            writer.write("<gpx version=\"1.1\" creator=\"VoyageRevealed\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n  <trk>\n")
        }
        val writePoint = TrackPointWriter(writer, if (type == ExportType.CSV) 0 else 1)
        val tiles = FogTileCache.loadAllTiles()
        for ((i, tile) in tiles.withIndex()) {
            for (block in tile.blocks.values) {
                for (y in 0 until 64) for (x in 0 until 64) {
                    if (!getBit(x, y, block)) continue
                    // Pixel centre on the zoom-22 grid: 8192-px tiles of 64-px blocks.
                    val px = (tile.x shl 13) + (block.column shl 6) + x + 0.5
                    val py = (tile.y shl 13) + (block.row shl 6) + y + 0.5
                    val lon = px / WORLD_PIXELS * 360.0 - 180.0
                    val lat = atan(sinh(PI * (1 - 2 * py / WORLD_PIXELS))) * 180.0 / PI
                    writePoint(lon, lat)
                }
            }
            progress.postValue((i + 1) * 95 / tiles.size)
        }
        if (type == ExportType.GPX) writer.write("  </trk>\n</gpx>\n")
    }
}

private fun writeSnapshot(application: Application, uri: Uri, badges: List<UserBadgeInfo>, progress: MutableLiveData<Int>) {
    val output = application.contentResolver.openOutputStream(uri) ?: error("cannot open $uri")
    ZipOutputStream(BufferedOutputStream(output)).use { zip ->
        writeEntry(zip, "badge_infos", JsonCodec.gson.toJson(badges).toByteArray())
        writeEntry(zip, "markers", (UserInfoPreferences.mapMarkers ?: "[]").toByteArray())
        for (file in RevealLogManager.exportLogFiles()) {
            writeEntry(zip, file.name, file.readBytes())
        }
        progress.postValue(10)
        val tiles = FogTileCache.loadAllTiles()
        for ((i, tile) in tiles.withIndex()) {
            writeEntry(zip, tile.filename + ".tile", FileUtils.toBytes(tile))
            progress.postValue(10 + (i + 1) * 85 / tiles.size)
        }
    }
}

private const val WORLD_PIXELS = 4194304.0
