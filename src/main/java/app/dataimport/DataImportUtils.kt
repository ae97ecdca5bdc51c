/*
 * Turns a user-chosen CSV or zip archive into fog tile data in two phases. parseCsvFile,
 * parseCsvFileSuspend and importParseZipFile read the Uri into a TileSession holding point lists,
 * or extracted tile, reveal-log, badge and marker files. convertCoordinates can remap the
 * session's points to WGS-84. processImportedData then feeds the session into FogTileCache,
 * RevealLogManager and UserBadgeManager, so it must run after parsing. Each phase reports its own
 * 0–100 progress through the same MutableLiveData.
 */
package app.dataimport

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import json.JsonCodec
import app.galvevel.FogTileCache
import app.galvevel.RevealLogCodec
import app.galvevel.RevealLogManager
import app.galvevel.TileLoader
import com.google.gson.reflect.TypeToken
import com.dalvoro.voyagerevealedandroid.business.dashboard.model.MapMarkerInfo
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import com.dalvoro.voyagerevealedandroid.user.UserBadgeInfo
import app.badge2.FogLevelCalculator
import app.badge2.UserBadgeManager
import io.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile
import kotlin.jvm.internal.Ref
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import location.gcj02ToWgs84
import model.CoordSystem
import model.ImportType
import tilemath.cachedCosSquared
import tilemath.getBitCount

/**
 * CRLF is tried before a lone CR, so a Windows line ending splits once instead of leaving an empty
 * line between rows.
 */
val NEWLINE_REGEX = Regex("\r\n|\r|\n")

/**
 * Rescales 0..100 into floor..100 with integer math: with floor 2, value 10 gives 10*98/100+2 =
 * 11, and value 100 gives exactly 100.
 */
internal class LiveDataPoster(private val liveData: MutableLiveData<Int>, private val floor: Int) {
    operator fun invoke(value: Int) {
        liveData.postValue(value * (100 - floor) / 100 + floor)
    }
}

/**
 * Any exception is swallowed by runCatching, so a failure leaves progress where it stopped and
 * skips the badge steps without reporting an error.
 */
suspend fun processImportedData(
    importType: ImportType,
    tileSession: TileSession,
    liveData: MutableLiveData<Int>
) {
    runCatching {
        when (importType) {
            ImportType.GPX, ImportType.KML, ImportType.DRAW_TRACE -> {
                // Point count across all segments, used as the denominator that scales
                // segment-local progress to 0..80.
                val total = tileSession.pointsList.sumOf { it.size }
                // Holds the number of points in segments already imported. With segments of 100
                // and 300 points, progress 50 inside the second segment posts (50+100)*80/400 =
                // 30.
                val progressRef = Ref.IntRef()
                for (segment in tileSession.pointsList) {
                    FogTileCache.importPoints(
                        segment,
                        importType
                    ) { progress -> liveData.postValue((progress + progressRef.element) * 80 / total) }
                    progressRef.element += segment.size
                }
            }

            ImportType.CSV, ImportType.LIFETIME_FOOTPRINTS, ImportType.LING_GAN -> {
                // Only the first point list is imported, and a session without one imports
                // nothing.
                val pointList = tileSession.pointsList.getOrNull(0) ?: emptyList()
                FogTileCache.importPoints(pointList, importType) { domain -> liveData.postValue(domain * 80 / pointList.size) }
            }

            ImportType.FOG_MACHINE, ImportType.VOYAGE_REVEALED, ImportType.VOYAGE_REVEALED_CLOUD -> {
                val isFogMachine = importType == ImportType.FOG_MACHINE
                val tileFiles = tileSession.tileFiles
                val revealLogFiles = tileSession.revealLogFiles
                for (i in tileFiles.indices) {
                    // Files that read as null are skipped and post no progress for their index.
                    val data = FileUtils.readBytes(tileFiles[i])
                    if (data != null) {
                        FogTileCache.importFromTile(
                            TileLoader.loadTile(tileFiles[i].name, data),
                            isFogMachine
                        )
                        // With 4 tile files, finishing the third posts 3*80/4 = 60.
                        liveData.postValue((i + 1) * 80 / tileFiles.size)
                    }
                }
                // Tiles are written once after every file is merged, and before the reveal logs
                // are merged.
                FogTileCache.saveTilesToDisk()
                if (revealLogFiles.isNotEmpty()) {
                    RevealLogManager.mergeImportedLogFiles(revealLogFiles)
                }
            }
        }
        // Runs after every branch: stats are published at 90, badges rebuilt, then the session's
        // imported badge infos are posted before the final 100.
        UserBadgeManager.publishStats()
        liveData.postValue(90)
        UserBadgeManager.rebuildAllBadges()
        AppLogger.logDebug("common", "UserInfoManager mergeBadges #import")
        UserBadgeManager.postBadgeInfoList(tileSession.badgeInfos)
        liveData.postValue(100)
    }
}

/**
 * Returns a session with exactly one point list of [lat, lng] pairs. A forced index of -1 means
 * that column is detected from the header row.
 */
fun parseCsvFile(
    application: Application,
    uri: Uri,
    liveData: MutableLiveData<Int>,
    forcedLatIndex: Int,
    forcedLngIndex: Int
): TileSession {
    liveData.postValue(1)
    // A read failure or null content becomes an empty string, which splits into one empty line, so
    // lines is never empty and the result has no points.
    val csvContent = runCatching {
        FileUtils.readBytesFromUri(application, uri)?.toString(Charsets.UTF_8)
    }.getOrNull()
    liveData.postValue(5)

    val poster = LiveDataPoster(liveData, 2)
    val pointList = ArrayList<DoubleArray>()
    val lines = csvContent.orEmpty().split(NEWLINE_REGEX)
    poster(10)

    var latIndex = forcedLatIndex
    var lngIndex = forcedLngIndex
    var timeIndex = -1

    // Detection runs when either index is missing, and a matching header then also overwrites an
    // index that was forced.
    if (lines.isNotEmpty() && (latIndex == -1 || lngIndex == -1)) {
        val headers = lines[0].split(',')
        for (i in headers.indices) {
            val col = headers[i]
            when {
                // Matching is case-sensitive and substring based, and longitude is tested before
                // latitude. When several columns match, the last one wins; a column counts as a
                // timestamp only if it matched neither coordinate.
                col.contains("long") || col.contains("lng") || col.trim() == "lon" -> lngIndex =
                    i

                col.contains("lat") -> latIndex = i
                col.contains("timestamp") || col.contains("dataTime") || col.contains(
                    "datatime"
                ) -> timeIndex = i
            }
        }
    }

    val timestamps = ArrayList<Double>()
    if (lngIndex >= 0 && latIndex >= 0) {
        poster(15)
        val progressRange = 85
        val totalLines = lines.size
        for (lineNum in 0 until totalLines) {
            runCatching {
                val fields = lines[lineNum].split(',')
                pointList.add(
                    doubleArrayOf(
                        fields[latIndex].toDouble(),
                        fields[lngIndex].toDouble()
                    )
                )
                if (timeIndex >= 0) {
                    // A missing or unparsable timestamp becomes 0.0, so the row is kept,
                    // timestamps stay the same length as pointList, and that row sorts first.
                    timestamps.add(fields.getOrNull(timeIndex)?.trim()?.toDoubleOrNull() ?: 0.0)
                }
                // Only successfully parsed rows reach this. With 5000 lines, row 2000 posts
                // 2000*85/5000+15 = 49, which the poster turns into 50.
                if (lineNum % 1000 == 0) {
                    poster(lineNum * progressRange / totalLines + 15)
                }
            }
        }
    }

    // Order points by timestamp when every parsed row carried one
    if (timestamps.size == pointList.size && timestamps.isNotEmpty()) {
        // sortedBy is stable, so rows with equal timestamps keep file order. Timestamps [30, 10,
        // 20] give indices [1, 2, 0].
        val sortedIndices = (0 until timestamps.size).sortedBy { timestamps[it] }
        val sortedPoints = sortedIndices.map { pointList[it] }
        timestamps.clear()
        pointList.clear()
        pointList.addAll(sortedPoints)
    }

    poster(100)
    AppLogger.logDebug("tile", "importParseCsvFile, point count: ${pointList.size}")
    // totalTiles carries the point count here rather than a tile count.
    return TileSession(
        pointsList = mutableListOf(pointList.toMutableList()),
        totalTiles = pointList.size
    )
}

/**
 * pointsList[0] always exists because parseCsvFile returns exactly one list. Every pair is then
 * treated as GCJ-02 [lat, lng] and converted.
 */
suspend fun parseCsvFileSuspend(
    application: Application,
    uri: Uri,
    liveData: MutableLiveData<Int>,
    forcedLatIndex: Int,
    forcedLngIndex: Int
): TileSession {
    val parsed = parseCsvFile(application, uri, liveData, forcedLatIndex, forcedLngIndex)
    val points = parsed.pointsList[0]
    val converted = points.map { gcj02ToWgs84(it[0], it[1]) }
    return TileSession(pointsList = mutableListOf(converted), totalTiles = points.size)
}

/**
 * DEFAULT returns the same session object. Other systems build a new session that passes every
 * other field through and maps each point.
 */
fun convertCoordinates(tileSession: TileSession, coordSystem: CoordSystem) =
    if (coordSystem == CoordSystem.DEFAULT) tileSession else TileSession(
        tileSession.tileFiles, tileSession.revealLogFiles, tileSession.badgeInfos,
        tileSession.markers, tileSession.pointsList.map { points ->
            points.map {
                when (coordSystem) {
                    CoordSystem.DEFAULT -> it
                    CoordSystem.GCJ02 -> location.gcj02ToWgs84(it[0], it[1])
                    CoordSystem.BD09 -> {
                        // Remove the BD-09 offset first, then convert as GCJ-02
                        val x = it[1] - 0.0065
                        val y = it[0] - 0.006
                        // x and y are the offset longitude and latitude. bdLat is the corrected
                        // polar radius and bdLon the corrected angle, so r*sin and r*cos give the
                        // GCJ-02 latitude and longitude.
                        val bdLat =
                            sqrt(y * y + x * x) - 2.0E-5 * sin(y * 52.35987755982988)
                        val bdLon =
                            atan2(y, x) - 3.0E-6 * cos(x * 52.35987755982988)
                        location.gcj02ToWgs84(bdLat * sin(bdLon), bdLat * cos(bdLon))
                    }
                }
            }
        }.toMutableList(),
        tileSession.opacity, tileSession.tileCount, tileSession.totalTiles
    )

/**
 * Extracts the archive into cacheDir, then collects badges, markers and reveal logs (skipped for
 * fog-machine archives) and the tile files, summing their opacity into a fog level.
 */
fun importParseZipFile(
    application: Application,
    zipUri: Uri,
    isFogMachine: Boolean,
    liveData: MutableLiveData<Int>
): TileSession {
    val cacheDir = application.cacheDir
    val fileList: List<File> = try {
        val files = mutableListOf<File>()
        // The stream is copied to a temp file because ZipFile needs a file, and the finally block
        // deletes that file on success and failure.
        val tempZip = File.createTempFile("unzip_", ".zip", application.cacheDir)
        try {
            val zipStream = application.contentResolver.openInputStream(zipUri)
            if (zipStream == null) {
                emptyList()
            } else {
                zipStream.use { inputStream ->
                    FileOutputStream(tempZip).use(inputStream::copyTo)
                }
                java.util.zip.ZipFile(tempZip).use { zipFile ->
                    for (entry in zipFile.entries()) {
                        val entryName = entry.name
                        // Entries keep their zip path under cacheDir and overwrite existing files
                        // with the same path.
                        if (entryName.endsWith(".DS_Store") || entry.isDirectory) continue
                        val outFile = File(cacheDir, entryName)
                        // Skip entries that would resolve outside the cache directory
                        if (!outFile.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) continue
                        val parent = outFile.parentFile ?: continue
                        if (!parent.exists()) parent.mkdirs()
                        zipFile.getInputStream(entry).use { inputStream ->
                            FileOutputStream(outFile).use(inputStream::copyTo)
                        }
                        files.add(outFile)
                    }
                }
                files
            }
        } finally {
            tempZip.delete()
        }
    } catch (e: Exception) {
        AppLogger.logDebug("file", "unzip file failed: ${e.message}")
        emptyList()
    }

    AppLogger.logDebug("tile", "importParseZipFile: unzip result, file count ${fileList.size}")
    if (fileList.isEmpty()) return TileSession()

    liveData.postValue(10)
    val tileSession = TileSession()

    if (!isFogMachine) {
        runCatching {
            val badgeInfoResults =
                fileList.find { it.name == "badge_infos" }?.let { FileUtils.readTextOrNull(it) }
            if (!badgeInfoResults.isNullOrEmpty()) {
                runCatching {
                    val infos: List<UserBadgeInfo> = JsonCodec.gson.fromJson(
                        badgeInfoResults,
                        object : TypeToken<List<UserBadgeInfo>>() {}.type
                    )
                    tileSession.badgeInfos.addAll(infos)
                }
            }
            if (tileSession.badgeInfos.isEmpty()) {
                val badgeResults =
                    fileList.find { it.name == "badges" }?.let { FileUtils.readTextOrNull(it) }
                if (!badgeResults.isNullOrEmpty()) {
                    runCatching {
                        val idList: List<String> =
                            JsonCodec.gson.fromJson(badgeResults, object : TypeToken<List<String>>() {}.type)
                        tileSession.badgeInfos.addAll(idList.map { UserBadgeInfo(it) })
                    }
                }
            }
            val markerResults =
                fileList.find { it.name == "markers" }?.let { FileUtils.readTextOrNull(it) }
            if (!markerResults.isNullOrEmpty()) {
                runCatching {
                    tileSession.markers.addAll(
                        JsonCodec.gson.fromJson(markerResults, Array<MapMarkerInfo>::class.java)
                    )
                }
            }
            tileSession.revealLogFiles.addAll(fileList.filter {
                RevealLogCodec.LOG_FILE_PATTERN.matches(
                    it.name
                )
            })
        }.getOrElse { return tileSession }
    }

    // Hidden files are dropped. Fog-machine archives keep only files whose path contains /Model/,
    // and others keep only names ending in .tile.
    val tileFiles = fileList.filter { file ->
        !file.name.startsWith(".") && !("/Model/" !in file.absolutePath && isFogMachine || (!isFogMachine && !file.name.endsWith(
            ".tile"
        )))
    }
    var cellCount = 0
    runCatching {
        for (i in tileFiles.indices) {
            // Each file has its own try, so a broken tile is logged and skipped while progress
            // still advances.
            try {
                val fileData = FileUtils.readBytes(tileFiles[i])
                if (fileData != null) {
                    val tile = TileLoader.loadTile(tileFiles[i].name, fileData)
                    for (bits in tile.blocks.values) {
                        // Opacity adds each block's set-bit count weighted by cachedCosSquared of
                        // the tile position. cellCount keeps the raw bit count and is used only
                        // for the log.
                        tileSession.opacity += getBitCount(bits) * cachedCosSquared(
                            tile.x,
                            tile.y,
                            bits
                        )
                        cellCount += getBitCount(bits)
                    }
                    tileSession.tileFiles.add(tileFiles[i])
                }
            } catch (e: Exception) {
                AppLogger.logInfo(
                    "tile",
                    "unzipZipFiles: skip broken tile: ${tileFiles[i].name} | ${e.message}"
                )
            }
            // With 10 tile files, finishing the fifth posts 5*90/10 = 45.
            liveData.postValue((i + 1) * 90 / tileFiles.size)
        }

        // tileCount stores the fog level computed from the summed opacity, not the number of
        // tiles.
        tileSession.tileCount = FogLevelCalculator.levelFor(tileSession.opacity)
        AppLogger.logDebug(
            "tile",
            "unzipZipFiles, fogMachine=$isFogMachine cellCount=$cellCount, tile count=${tileSession.tileFiles.size}"
        )
    }.getOrElse { return tileSession }

    return tileSession
}
