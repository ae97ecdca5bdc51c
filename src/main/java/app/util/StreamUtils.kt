/*
 * Gathers static helpers for a crash-reporting flow: JSON, properties and line-file I/O, zip
 * writing, crash upload bodies, and upload URLs carrying device and app query parameters. Crash
 * data moves from a crash directory through buildCrashReport into an ImageCacheStore that holds a
 * url and a body. saveRequest and writeAlogFile write JSON files whose keys parseUploadInfo and
 * parseAlogInfo read back. The abstract class loads typefaces by copying font data into a
 * temporary file, and subclasses supply the font-info and font-family variants. Companion fields
 * such as processName, processKey, clockTicks and harmonyCapability cache a value on first use as
 * plain static fields with no locking, and composables turn lists of [lat, lng] arrays into map
 * polygon or circle nodes.
 */
package app.util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.system.Os
import android.system.OsConstants
import android.text.TextUtils
import android.util.Base64
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.t
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import archive.ZipSource
import attributes.AttributeHolder
import com.apm.insight.CrashType
import com.apm.insight.entity.Header
import com.apm.insight.nativecrash.NativeImpl
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import conversion.GeoConversion
import density.DensityHelpers
import device.DeviceIdRegistry
import enums.ValueList
import env.EnvironmentHolder
import filllayer.FillStyleState
import fontio.FontFiles
import fontmatch.FontEntry
import fontres.FontFamilyEntry
import geo.PointConversions
import geometry.BoundsMath
import header.HeaderInfo
import app.activity.CrashDataHelper
import ioutil.IoUtils
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.i_2
import kotlinx.coroutines.Dispatchers
import latlng.MapConversions
import logging.ErrorLogger
import mapnode.BaiduPolygonNode
import mapnode.MapApplier
import mapnode.MapType
import mapnode.TencentCircleNode
import network.NetworkUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import query.UrlParams
import report.ReportJson
import shared.SharedHelpers
import source.GeoJsonSourceData
import sourcestate.GeoJsonSourceHolder
import oaid.ImageCacheStore
import strings.StringHelpers
import stylevalue.IdGenerator
import stylevalue.StyleColor
import support.LatLngConversions
import support.LooperMonitor
import sync.SyncLock
import app.sysinfo.SystemInfoUtils
import timing.TimeScale
import tuples.Pair2
import upload.UploadConfig
import vr.VrBoundsShape
import app.install.duplicate.WebViewMonitorDataHandler
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Crash-report file helpers (JSON, properties and zip I/O), request parameter building,
 * map layer composables and typeface helpers.
 */
abstract class StreamUtils {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(mode: Int)

    /**
     * Subclasses build a Typeface from a font-family entry; findBestFont reads the same style
     * argument with bit 0 as bold and bit 1 as italic.
     */
    abstract fun createTypefaceFromFontInfo(
        context: Context?,
        info: FontFamilyEntry?,
        resources: Resources?,
        style: Int
    ): Typeface?

    abstract fun createTypefaceFromFontFamily(context: Context?, fonts: Array<FontEntry>?, style: Int): Typeface?

    fun createTypefaceFromResource(
        context: Context?,
        resources: Resources?,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        // If no temporary file can be obtained, null is returned before the resource is touched.
        val createResFile = FontFiles.getTempFile(context) ?: return null
        return try {
            // When the copy reports false, the result is null, but the temporary file is still
            // deleted in the finally block.
            if (FontFiles.copyResourceToFile(createResFile, resources, id)) {
                createResFile.path.let { Typeface.createFromFile(it) }
            } else {
                null
            }
        } catch (unused: RuntimeException) {
            // Only RuntimeException is mapped to null here, for example when
            // Typeface.createFromFile rejects the data; other exceptions propagate after the
            // finally block runs.
            null
        } finally {
            // The temporary file is deleted on every path once it exists, and only after
            // Typeface.createFromFile has returned.
            createResFile.delete()
        }
    }

    fun createTypefaceFromStream(context: Context?, inputStream: InputStream?): Typeface? {
        // Same lifecycle as createTypefaceFromResource: get a temporary file, copy the stream into
        // it, load it and delete it. A missing temporary file gives null.
        val createResFile = FontFiles.getTempFile(context) ?: return null
        return try {
            if (FontFiles.copyStreamToFile(inputStream, createResFile)) {
                createResFile.path.let { Typeface.createFromFile(it) }
            } else {
                null
            }
        } catch (unused: RuntimeException) {
            null
        } finally {
            createResFile.delete()
        }
    }

    /**
     * Picks the font closest to the requested weight (bold bit) and italic flag.
     */
    fun findBestFont(style: Int, fonts: Array<FontEntry>): FontEntry? {
        // Bit 0 of style selects the target weight: 400 when clear and 700 when set. For example,
        // style 3 asks for weight 700 and italic.
        val weight = if (style and 1 == 0) 400 else 700
        val italic = style and 2 != 0
        var bestScore = Int.MAX_VALUE
        var best: FontEntry? = null
        for (font in fonts) {
            // Weight distance counts double, so any weight difference of at least 1 scores 2 or
            // more and outweighs an italic mismatch of 1. With style 3, a (700, upright) font
            // scores 1 and a (400, italic) font scores 600, so the first one wins.
            val score = Math.abs(font.weight - weight) * 2 + (if (font.italic == italic) 0 else 1)
            // The strict comparison keeps the earliest font on a tie. An empty array leaves best
            // as null.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    /**
     * The companion holds the static state and helpers; the cached fields below are read and
     * written without synchronization.
     */
    companion object {
        /**
         * -1 until getClockTickMillis stores a sysconf reading. Any value of 0 or less makes that
         * method read sysconf again.
         */
        @JvmField
        var clockTicks: Long = -1L

        /**
         * Filled by getProcessName. A null or empty value makes the next call repeat the whole
         * lookup.
         */
        @JvmField
        var processName: String? = null

        /**
         * Tri-state cache for isHarmonyOs: -1 means not checked yet, 1 means the probe class
         * loaded, and 0 means loading failed.
         */
        @JvmField
        var harmonyCapability: Int = -1

        @JvmField
        var cachedString: String? = null

        /**
         * -1 until getProcessKey computes the start-time and pid combination.
         */
        @JvmField
        var processKey: Long = -1L

        /** Query parameters copied from the device JSON: JSON key, query key, expected type. */
        @JvmField
        val paramSpecs =
            arrayOf(
                CrashDataHelper(5, "aid", "aid", String::class.java),
                CrashDataHelper(5, "google_aid", "google_aid", String::class.java),
                CrashDataHelper(5, "carrier", "carrier", String::class.java),
                CrashDataHelper(5, "mcc_mnc", "mcc_mnc", String::class.java),
                CrashDataHelper(5, "sim_region", "sim_region", String::class.java),
                CrashDataHelper(5, "device_id", "device_id", String::class.java),
                CrashDataHelper(5, "bd_did", "bd_did", String::class.java),
                CrashDataHelper(5, "install_id", "iid", String::class.java),
                CrashDataHelper(5, "clientudid", "clientudid", String::class.java),
                CrashDataHelper(5, "app_name", "app_name", String::class.java),
                CrashDataHelper(5, "app_version", "version_name", String::class.java),
                CrashDataHelper(5, "version_code", "version_code", Int::class.javaObjectType),
                CrashDataHelper(
                    5,
                    "manifest_version_code",
                    "manifest_version_code",
                    Int::class.javaObjectType
                ),
                CrashDataHelper(5, "update_version_code", "update_version_code", Int::class.javaObjectType),
                CrashDataHelper(5, "sdk_version_code", "sdk_version_code", Int::class.javaObjectType)
            )

        /**
         * Uppercase hexadecimal digits indexed by nibble value, so index 10 yields 'A' and index
         * 15 yields 'F'.
         */
        @JvmField
        val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        @JvmField
        val syncLock = SyncLock()

        /**
         * Record request url and json.
         */
        @JvmStatic
        fun saveRequest(dir: File, fileName: String?, url: String?, body: JSONObject?) {
            // Missing directories are created first. If mkdirs fails, the failure surfaces as the
            // IOException from writeJson, which is caught below.
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val requestFile = File(dir, fileName)

            // The keys match what parseUploadInfo reads back. dump_file is written empty and
            // encrypt is written as true.
            val request = JSONObject()
            try {
                request.put("url", url)
                request.put("body", body)
                request.put("dump_file", "")
                request.put("encrypt", true)
                writeJson(requestFile, request)
            } catch (e: JSONException) {
                // JSON and I/O failures are only printed, so the caller gets no signal that the
                // request file was not written.
                e.printStackTrace()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
            requestFile.absolutePath
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeString(file: File, str: String?, append: Boolean) {
            // A null or empty string returns before any directory or file is created, so nothing
            // is truncated even when append is false.
            if (TextUtils.isEmpty(str)) {
                return
            }
            // Parent directories are created so that FileOutputStream can open the file.
            file.parentFile.mkdirs()
            var fileOutputStream: FileOutputStream? = null
            try {
                // With append true the bytes go to the end of an existing file; with false the
                // file is truncated first.
                fileOutputStream = FileOutputStream(file, append)
                // Kotlin's toByteArray encodes the string as UTF-8.
                fileOutputStream.write(str!!.toByteArray())
                fileOutputStream.flush()
            } finally {
                // The stream is closed in finally, so an IOException from write or flush still
                // reaches the caller after the close.
                AppUtils.closeQuietly(fileOutputStream)
            }
        }

        /**
         * Write key-value properties file.
         */
        @JvmStatic
        fun writeProperties(file: File, map: Map<*, *>?) {
            // A null or empty map writes nothing and does not create or truncate the file.
            if (map != null && !map.isEmpty()) {
                var fileOutputStream: FileOutputStream? = null
                try {
                    val properties = Properties()
                    fileOutputStream = FileOutputStream(file)
                    for ((key, value) in map) {
                        // Every key and value must be a String. Any other type throws
                        // ClassCastException, which the IOException handler below does not catch,
                        // so it propagates after the stream is closed.
                        properties.setProperty(key as String, value as String)
                    }
                    // Properties.store writes "no" as a '#' comment line, then a timestamp
                    // comment, then the escaped key=value lines.
                    properties.store(fileOutputStream, "no")
                } catch (e: IOException) {
                    // I/O failures are logged and swallowed, so the caller cannot tell whether the
                    // file was written.
                    SystemInfoUtils.logCatchWarning(e)
                } finally {
                    AppUtils.closeQuietly(fileOutputStream)
                }
            }
        }

        /**
         * Adds a file or a directory tree to the zip, entry names prefixed with [prefix].
         */
        @JvmStatic
        fun compressFile(file: File, stream: ZipOutputStream, prefix: String) {
            // Directories add no entry of their own. Each child recurses with the prefix extended
            // by the directory name and File.separator. With prefix "" and a directory logs
            // containing a.txt, the entry becomes "logs" + separator + "a.txt".
            if (file.isDirectory) {
                val dirPrefix = prefix + file.name + File.separator
                if (file.exists()) {
                    // A directory with no children contributes nothing to the archive.
                    val files = file.listFiles()
                    for (child in files) {
                        compressFile(child, stream, dirPrefix)
                    }
                }
            } else {
                // In debug mode each file's entry name is logged before it is written.
                if (AppUtils.debug) {
                    AppUtils.logDebug("压缩：" + prefix + file.name)
                }
                // A file that vanished since it was listed is skipped silently.
                if (file.exists()) {
                    var input: FileInputStream? = null
                    var buffered: BufferedInputStream? = null
                    try {
                        input = FileInputStream(file)
                        buffered = BufferedInputStream(input)
                        // The entry is left open; ZipOutputStream closes it when the next
                        // putNextEntry call is made or when the stream finishes.
                        stream.putNextEntry(ZipEntry(prefix + file.name))
                        val buffer = ByteArray(8192)
                        while (true) {
                            // The file is copied in 8 KB chunks until read returns -1.
                            val read = buffered.read(buffer, 0, 8192)
                            if (read == -1) {
                                break
                            }
                            stream.write(buffer, 0, read)
                        }
                    } catch (e: Exception) {
                        // Any failure, including I/O errors from the zip stream, becomes an
                        // unchecked RuntimeException. zip() wraps it once more.
                        throw RuntimeException(e)
                    } finally {
                        // Only the per-file streams are closed here. The zip stream stays open for
                        // the remaining files.
                        closeSilently(buffered)
                        closeSilently(input)
                    }
                }
            }
        }

        @JvmStatic
        fun writeJsonArray(file: File, jSONArray: JSONArray) {
            // Parent directories are created, and FileWriter then truncates any existing file.
            file.parentFile.mkdirs()
            var writer: BufferedWriter? = null
            try {
                writer = BufferedWriter(FileWriter(file))
                // WebViewMonitorDataHandler serializes the array onto the writer. The flush pushes
                // the buffered text to the file before the close.
                WebViewMonitorDataHandler(writer).writeJsonArray(jSONArray)
                writer.flush()
            } catch (e: Throwable) {
            } finally {
                // Failures are swallowed above, so the method returns normally whether or not the
                // file holds the full array.
                AppUtils.closeQuietly(writer)
            }
        }

        @JvmStatic
        fun writeJson(file: File, json: JSONObject?) {
            // A null object returns before any directory or file is touched.
            if (json == null) {
                return
            }
            file.parentFile.mkdirs()
            var writer: BufferedWriter? = null
            try {
                writer = BufferedWriter(FileWriter(file))
                WebViewMonitorDataHandler(writer).writeJsonObject(json)
                writer.flush()
            } catch (e: Throwable) {
                // Every failure reaches the caller as an IOException; a non-I/O throwable becomes
                // its cause. Callers such as saveRequest and writeAlogFile catch it.
                throw if (e is IOException) e else IOException(e)
            } finally {
                AppUtils.closeQuietly(writer)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun zipFiles(output: OutputStream, vararg files: File?) {
            var zip: ZipOutputStream? = null
            try {
                // Wrapping output means that closing the zip stream in finally also finishes the
                // archive and closes output.
                zip = ZipOutputStream(output)
                // The archive starts with an entry named "/" that holds no data.
                zip.putNextEntry(ZipEntry("/"))
                for (file in files) {
                    if (file != null && file.exists()) {
                        // A directory's children are added at the top level without the
                        // directory's own name, while a plain file is added under its name. Given
                        // crash containing a.txt and sub/b.txt, the entries are "a.txt", "sub/"
                        // and "sub/b.txt".
                        val children: Array<File>? = if (file.isDirectory) {
                            file.listFiles()
                        } else {
                            arrayOf(file)
                        }
                        // A directory whose listing fails yields null and is skipped.
                        if (children != null) {
                            for (child in children) {
                                addToZip(zip, child, child.name)
                            }
                        }
                    }
                }
            } finally {
                // Closing writes the central directory. Any IOException from the adds above still
                // propagates after this.
                AppUtils.closeQuietly(zip)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun zipStreams(output: OutputStream, vararg sources: ZipSource?) {
            // Each ZipSource supplies an entry name and an InputStream. This method closes the
            // stream of every source it writes, both on success and on failure.
            var zip: ZipOutputStream? = null
            try {
                zip = ZipOutputStream(output)
                zip.putNextEntry(ZipEntry("/"))
                for (source in sources) {
                    if (source != null) {
                        // Both fields are cast, so entryName must be a String and input an
                        // InputStream, or a ClassCastException ends the zipping.
                        zip.putNextEntry(ZipEntry(source.entryName as String))
                        try {
                            val buffer = ByteArray(4096)
                            while (true) {
                                // The source is copied in 4 KB chunks until read returns -1.
                                val read = (source.input as InputStream).read(buffer)
                                if (-1 == read) {
                                    break
                                }
                                zip.write(buffer, 0, read)
                            }
                        } catch (e: Throwable) {
                            // On failure this source's stream is closed and the error is rethrown,
                            // so the finally block still closes the zip.
                            AppUtils.closeQuietly(source.input as InputStream)
                            throw e
                        }
                        AppUtils.closeQuietly(source.input as InputStream)
                    }
                }
            } finally {
                AppUtils.closeQuietly(zip)
            }
        }

        @JvmStatic
        fun deletePath(path: String?) {
            // A null or empty path does nothing. Otherwise the path goes to deleteFile, and its
            // success flag is dropped.
            if (TextUtils.isEmpty(path)) {
                return
            }
            deleteFile(File(path))
        }

        /**
         * Zips the given paths into [targetPath]; a missing source path is an error.
         */
        @JvmStatic
        fun zip(targetPath: String, vararg sourcePaths: String) {
            val file = File(targetPath)
            var output: FileOutputStream? = null
            var checked: CheckedOutputStream? = null
            var zip: ZipOutputStream? = null
            try {
                // Streams are layered file, then CRC32-checked stream, then zip, and finally
                // closes them outermost first, each close quietly.
                output = FileOutputStream(file)
                checked = CheckedOutputStream(output, CRC32())
                zip = ZipOutputStream(checked)
                for (path in sourcePaths) {
                    val source = File(path)
                    // Paths are handled in order, so sources before a missing one are already
                    // written into the target file when the exception is thrown.
                    if (!source.exists()) {
                        throw RuntimeException(path + "不存在！")
                    }
                    // With an empty prefix a file lands at the archive root under its own name,
                    // and a directory keeps its name as the top folder, unlike zipFiles.
                    compressFile(source, zip, "")
                }
            } catch (e: Exception) {
                // Any exception, including the missing-path RuntimeException and compressFile's
                // wrapper, is wrapped again, so callers see nested RuntimeExceptions.
                throw RuntimeException(e)
            } finally {
                closeSilently(zip)
                closeSilently(checked)
                closeSilently(output)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun addToZip(stream: ZipOutputStream, file: File?, name: String) {
            // Null or missing files add nothing.
            if (file != null && file.exists()) {
                if (file.isDirectory) {
                    // If the listing fails, not even the directory entry is written.
                    val files = file.listFiles() ?: return
                    // Directory entries carry a trailing slash, and their children are named
                    // relative to that folder.
                    stream.putNextEntry(ZipEntry(name + "/"))
                    // An empty name puts the children at the top level with no leading slash.
                    val prefix = if (name.length == 0) "" else name + "/"
                    for (child in files) {
                        addToZip(stream, child, prefix + child.name)
                    }
                } else {
                    // The file is stored under the given name and copied in 4 KB chunks. Read or
                    // write errors propagate as IOException after the input is closed.
                    stream.putNextEntry(ZipEntry(name))
                    var input: FileInputStream? = null
                    try {
                        input = FileInputStream(file)
                        val buffer = ByteArray(4096)
                        while (true) {
                            val read = input.read(buffer)
                            if (-1 == read) {
                                break
                            }
                            stream.write(buffer, 0, read)
                        }
                    } finally {
                        AppUtils.closeQuietly(input)
                    }
                }
            }
        }

        @JvmStatic
        fun isMainThreadBlocked(): Boolean {
            // A messageStartTime of -1 counts as no message start being recorded.
            val monitor = LooperMonitor.getInstance()
            // The result is true only when the recorded message has run more than 5000 ms on the
            // uptime clock. A start of 10,000 and a current time of 15,001 give 5,001, so the
            // method returns true.
            return monitor.messageStartTime != -1L && SystemClock.uptimeMillis() - monitor.messageStartTime > 5000L
        }

        /**
         * Deletes a file or directory tree; returns false if anything could not be deleted.
         */
        @JvmStatic
        fun deleteFile(file: File): Boolean {
            // A path that does not exist counts as already deleted.
            if (!file.exists()) {
                return true
            }
            // A non-writable top-level path returns false without trying to delete anything.
            if (!file.canWrite()) {
                return false
            }
            if (file.isFile) {
                // A plain file returns the result of a single delete.
                return file.delete()
            }
            var result = true
            if (file.isDirectory) {
                val files = file.listFiles()
                if (files != null) {
                    for (child in files) {
                        val deleted: Boolean
                        // Non-writable child files are skipped and mark the result false.
                        // Subdirectories recurse and apply the same writability check at their own
                        // level.
                        if (child.isFile) {
                            if (!child.canWrite()) {
                                result = false
                                continue
                            }
                            deleted = child.delete()
                        } else {
                            deleted = deleteFile(child)
                        }
                        // The non-short-circuit and keeps deleting the remaining children after a
                        // failure while remembering it.
                        result = result and deleted
                    }
                }
                // The directory itself is deleted last, and that delete fails if any child is
                // left.
                result = result and file.delete()
            }
            // A path that is neither a file nor a directory falls through and reports true without
            // being deleted.
            return result
        }

        /**
         * Builds the upload urls with common parameters, keeping only the allowed query keys.
         */
        @JvmStatic
        fun buildUploadUrls(config: UploadConfig, json: JSONObject?, useSecondary: Boolean): Array<String?> {
            val holder = config.urlHolder()
            @Suppress("UNCHECKED_CAST")
            val urls = (if (useSecondary) holder.third else holder.second) as Array<String?>
            val length = urls.size
            val result = arrayOfNulls<String>(length)
            for (i in 0 until length) {
                result[i] = urls[i]
                // "?tt_data=a" is appended as plain text, so the base URLs are expected to have no
                // query yet.
                val withData = result[i] + "?tt_data=a"
                result[i] = withData
                // appendCommonParams adds the device and app parameters that the URL does not
                // already carry.
                var url = appendCommonParams(config.context, json, withData)
                result[i] = url
                // Only the first five keys of UrlParams.keptQueryKeys survive, and only those with
                // non-empty values. tt_data is kept only if it is one of them. For example,
                // "u?aid=1&ac=wifi" with aid kept and ac not kept becomes "u?aid=1".
                val keptKeys = UrlParams.keptQueryKeys
                if (!TextUtils.isEmpty(url)) {
                    val uri = Uri.parse(url)
                    val params = HashMap<String, String>(5)
                    // keptQueryKeys must hold at least five entries, because the loop indexes 0 to
                    // 4 without checking the size.
                    for (k in 0 until 5) {
                        val key = keptKeys[k]
                        val value = uri.getQueryParameter(key)
                        if (!TextUtils.isEmpty(value)) {
                            params[key] = value!!
                        }
                    }
                    val builder = uri.buildUpon()
                    builder.clearQuery()
                    // The parameters are re-added in HashMap iteration order, so their order in
                    // the final URL is not the order of keptQueryKeys.
                    for (key in params.keys) {
                        builder.appendQueryParameter(key, params[key])
                    }
                    url = builder.build().toString()
                }
                result[i] = url
            }
            return result
        }

        @JvmStatic
        fun getProcessKey(): Long {
            // Computed once per process: the start timestamp shifted left 16 bits, OR'd with the
            // pid. A timestamp of 1 and pid 1234 give 65536 | 1234 = 66770.
            if (processKey == -1L) {
                processKey = (SharedHelpers.startTimeStamp() shl 16) or android.os.Process.myPid().toLong()
            }
            return processKey
        }

        /**
         * Strips trailing '>' and maps short type names to Java class names, inserting at the front.
         */
        @JvmStatic
        fun addTypeName(s: String?, list: ArrayList<String>) {
            // s must be non-null and non-empty, since the loop reads its last character.
            var length = s!!.length

            // Trailing '>' characters are stripped, so "int32>>" becomes "int32".
            while (s[length - 1] == '>') {
                length--
                if (length == 0) {
                    // A string made only of '>' shrinks to length 0, and an empty name is
                    // inserted.
                    break
                }
            }

            val substring = s.substring(0, length)

            // Inserting at index 0 reverses the order of calls, so after parsing the innermost
            // type sits first in the list.
            list.add(
                0,
                when (substring) {
                    "bool" -> "java.lang.Boolean"
                    "char" -> "java.lang.Byte"
                    "int32" -> "java.lang.Integer"
                    "int64" -> "java.lang.Long"
                    "float" -> "java.lang.Float"
                    "double" -> "java.lang.Double"
                    "short" -> "java.lang.Short"
                    "string" -> "java.lang.String"
                    "list" -> "java.util.List"
                    "map" -> "java.util.Map"
                    else -> substring
                }
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readJsonLines(path: String?): JSONArray? {
            // A null or empty path gives null. Otherwise every line is read, since -1 means no
            // skipping; a missing file throws IOException.
            if (TextUtils.isEmpty(path)) {
                return null
            }
            return readLines(File(path), -1L)
        }

        /**
         * Writes the JSON; on failure records the error into the JSON itself and reports it.
         */
        @JvmStatic
        fun writeJsonLogged(file: File, jSONObject: JSONObject) {
            // Unlike writeJson, a failure is not thrown. It is recorded in the object and
            // reported.
            file.parentFile.mkdirs()
            var writer: BufferedWriter? = null
            var error: Throwable? = null
            try {
                writer = BufferedWriter(FileWriter(file))
                WebViewMonitorDataHandler(writer).writeJsonObject(jSONObject)
                writer.flush()
            } catch (e: Throwable) {
                error = e
            }
            // On success the writer is closed and the method returns without touching the object.
            if (error == null) {
                AppUtils.closeQuietly(writer)
                return
            }
            try {
                try {
                    // The error is added to the in-memory object after the write failed, so the
                    // file on disk does not contain err_write.
                    jSONObject.put("err_write", error.toString())
                    ReportJson.putNested(jSONObject, "filters", "err_write", error.localizedMessage)
                } catch (e2: JSONException) {
                }
                // The error is reported under the tag "NPTH_CATCH", the same tag the other catch
                // paths use.
                AppUtils.reportInnerError("NPTH_CATCH", error)
            } finally {
                AppUtils.closeQuietly(writer)
            }
        }

        @JvmStatic
        fun putOrRemove(holder: AttributeHolder, key: i_2, value: Any?) {
            // A null value removes the key. An empty values map is left alone and never cast to a
            // mutable map.
            if (value == null) {
                if (!holder.values.isEmpty()) {
                    (holder.values as MutableMap<i_2, Any>).remove(key)
                }
            } else {
                val map: MutableMap<i_2, Any>
                // On the first insert the empty values map is replaced with a new LinkedHashMap,
                // so insertion order is kept. Later puts reuse that map through the mutable cast.
                if (holder.values.isEmpty()) {
                    map = LinkedHashMap()
                    holder.values = map
                } else {
                    map = holder.values as MutableMap<i_2, Any>
                }
                map[key] = value
            }
        }

        /**
         * Deflates the data; returns an empty array on failure.
         */
        @JvmStatic
        fun deflate(data: ByteArray): ByteArray {
            // Any exception inside the block, including from the Deflater, yields an empty array
            // instead of throwing.
            val result = runCatching {
                val deflater = Deflater()
                // finish() is called before deflating, so deflate keeps producing output until all
                // of the input and the stream trailer are written.
                deflater.setInput(data)
                deflater.finish()
                ByteArrayOutputStream().use { stream ->
                    val buffer = ByteArray(8192)
                    var count = -1
                    // The loop stops when deflate returns 0, which happens once the compressed
                    // stream is complete. That last pass writes zero bytes. Even empty input
                    // produces a few bytes of header and trailer.
                    while (count != 0) {
                        count = deflater.deflate(buffer)
                        stream.write(buffer, 0, count)
                    }
                    // end() releases the Deflater's native resources before the bytes are
                    // returned.
                    deflater.end()
                    stream.toByteArray()
                }
            }
            return result.getOrDefault(ByteArray(0))
        }

        @JvmStatic
        fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {
            // Reads continue until read returns a negative value, and a zero-byte read keeps
            // looping. Neither stream is closed or flushed here.
            val buffer = ByteArray(bufferSize)
            var read = input.read(buffer)
            var total = 0L
            while (read >= 0) {
                output.write(buffer, 0, read)
                // The total counts the bytes copied. With 10,000 bytes and a buffer size of 4096,
                // the reads are 4096, 4096 and 1808, for a total of 10,000.
                total += read.toLong()
                read = input.read(buffer)
            }
            return total
        }

        /**
         * Builds a default value for a generic type description such as "map<string,list<int32>>".
         */
        @JvmStatic
        fun parseGenericType(
            typeName: String,
            initialize: Boolean,
            classLoader: ClassLoader?
        ): Any? {
            val typeNames = ArrayList<String>()
            // The first loop splits the description at each '<' or ',' and hands every piece to
            // addTypeName. "map<string,int32>" becomes [Integer, String, Map], innermost and
            // last-listed type first.
            var indexOf = typeName.indexOf("<")
            var start = 0
            while (start < indexOf) {
                addTypeName(typeName.substring(start, indexOf), typeNames)
                start = indexOf + 1
                indexOf = typeName.indexOf("<", start)
                // The next split point is the nearer of the next '<' and the next ','. When
                // neither remains, indexOf becomes -1 and the loop ends.
                val commaIndex = typeName.indexOf(",", start)
                if (indexOf == -1) {
                    indexOf = commaIndex
                }
                if (commaIndex != -1 && commaIndex < indexOf) {
                    indexOf = commaIndex
                }
            }
            // The remainder after the last split, with its '>' characters stripped by addTypeName,
            // is added as well.
            addTypeName(typeName.substring(start, typeName.length), typeNames)
            val iterator = typeNames.iterator()
            // The second pass builds values from the inside out. previous holds the value just
            // built, and mapValue holds the value waiting to become a map entry's value.
            var value: Any? = null
            var previous: Any? = null
            var mapValue: Any? = null
            while (iterator.hasNext()) {
                val name = iterator.next()
                // Known names yield zero-like defaults. "Array" and "?" are markers. Any other
                // name is loaded by reflection and built with its public no-argument constructor,
                // and any failure there ends in the throw below.
                value = when (name) {
                    "java.lang.Integer" -> 0
                    "java.lang.Boolean" -> false
                    "java.lang.Byte" -> 0.toByte()
                    "java.lang.Double" -> 0.0
                    "java.lang.Float" -> 0.0f
                    "java.lang.Long" -> 0L
                    "java.lang.Short" -> 0.toShort()
                    "java.lang.Character" -> throw IllegalArgumentException("can not support java.lang.Character")
                    "java.lang.String" -> ""
                    "java.util.List" -> ArrayList<Any?>()
                    "java.util.Map" -> HashMap<Any?, Any?>()
                    "Array" -> "Array"
                    "?" -> name
                    else -> try {
                        (if (classLoader != null) Class.forName(name, initialize, classLoader) else Class.forName(name))
                            .getConstructor().newInstance()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw t(3, e)
                    }
                }
                // A String whose predecessor is pending moves that predecessor into mapValue,
                // making the string the key. For "map<string,int32>", 0 becomes mapValue and ""
                // becomes previous.
                if (value is String) {
                    if ("Array" == value) {
                        // An "Array" marker that comes first becomes an empty Byte array. The
                        // continue skips updating previous, so the array is only the result when
                        // it is the last name.
                        if (previous == null) {
                            value = java.lang.reflect.Array.newInstance(Byte::class.javaObjectType, 0)
                        }
                        continue
                    }
                    if ("?" == value) {
                        continue
                    }
                    if (previous != null) {
                        mapValue = previous
                    }
                } else if (value is List<*>) {
                    // A List that follows a Byte becomes a one-element Byte array holding that
                    // byte.
                    if (previous != null && previous is Byte) {
                        value = java.lang.reflect.Array.newInstance(Byte::class.javaObjectType, 1)
                        java.lang.reflect.Array.set(value, 0, previous)
                        continue
                    }
                    // The pending value becomes the list's single element: "list<int32>" yields
                    // [0]. previous is then cleared, so the list itself is not carried outward.
                    if (previous != null) {
                        @Suppress("UNCHECKED_CAST")
                        (value as MutableList<Any?>).add(previous)
                    }
                    previous = null
                    continue
                } else if (value is Map<*, *>) {
                    // A Map puts the pending key and value: "map<string,int32>" yields {""=0}.
                    // Both slots are then cleared, so the map is not carried outward.
                    if (previous != null && mapValue != null) {
                        @Suppress("UNCHECKED_CAST")
                        (value as MutableMap<Any?, Any?>).put(previous, mapValue)
                    }
                    previous = null
                    mapValue = null
                    continue
                } else if (previous != null) {
                    mapValue = previous
                }
                previous = value
            }
            // The value built for the outermost (first-listed) type is returned.
            return value
        }

        @JvmStatic
        fun parseUploadInfo(path: String?): ImageCacheStore? {
            // Any failure, whether an unreadable file or malformed JSON, yields null. A null or
            // empty path also yields null through readFile.
            return try {
                val content = readFile(path)
                if (content == null) {
                    null
                } else {
                    val jSONObject = JSONObject(content)
                    val store = ImageCacheStore()
                    // The keys written by saveRequest are read back here. optString gives "" for a
                    // missing url or dump_file.
                    store.url = jSONObject.optString("url")
                    store.body = jSONObject.optJSONObject("body")
                    store.dumpFile = jSONObject.optString("dump_file")
                    jSONObject.optBoolean("encrypt", false)
                    store
                }
            } catch (unused: Throwable) {
                null
            }
        }

        /**
         * Parse Alog file list info from json, used in upload Alog file flow.
         */
        @JvmStatic
        fun parseAlogInfo(path: String?): ImageCacheStore? {
            try {
                // The keys written by writeAlogFile are read back here.
                val jSONObject = JSONObject(readFile(path))
                val store = ImageCacheStore()
                store.aid = jSONObject.optString("aid")
                store.deviceId = jSONObject.optString("did")
                store.processName = jSONObject.optString("processName")
                val alogFiles = ArrayList<String>()
                val optJSONArray = jSONObject.optJSONArray("alogFiles")
                // When alogFiles is missing, the store's alogFiles field is left untouched.
                if (optJSONArray != null) {
                    for (i in 0 until optJSONArray.length()) {
                        alogFiles.add(optJSONArray.getString(i))
                    }
                    store.alogFiles = alogFiles
                }
                return store
            } catch (e2: IOException) {
                e2.printStackTrace()
            } catch (e3: JSONException) {
                e3.printStackTrace()
            }
            return null
        }

        @JvmStatic
        fun readProperties(file: File): HashMap<String, String>? {
            var fileInputStream: FileInputStream? = null
            try {
                val properties = Properties()
                // A missing or unreadable file throws IOException, which is logged below and
                // turned into null.
                fileInputStream = FileInputStream(file)
                properties.load(fileInputStream)
                // stringPropertyNames returns only keys whose key and value are both Strings,
                // including keys from the defaults.
                val propertyNames = properties.stringPropertyNames()

                val hashMap = HashMap<String, String>()
                for (name in propertyNames) {
                    hashMap[name] = properties.getProperty(name)
                }

                return hashMap
            } catch (e: IOException) {
                SystemInfoUtils.logCatchWarning(e)
                return null
            } finally {
                AppUtils.closeQuietly(fileInputStream)
            }
        }

        @JvmStatic
        fun <E : Enum<E>> entriesOf(entries: Array<E>) = ValueList(entries)

        @JvmStatic
        fun createLockFile(dir: File) {
            // The lock file is created only if it does not exist yet. Its absolute path is then
            // passed to NativeImpl.m. Any failure is reported, not thrown.
            val lockFile = File(dir, "lock")
            try {
                lockFile.createNewFile()
                NativeImpl.m(lockFile.absolutePath)
            } catch (e: Throwable) {
                AppUtils.reportInnerError("NPTH_CATCH", e)
            }
        }

        @Composable
        @JvmStatic
        fun BaiduPolygonLayer(points: List<DoubleArray>, fillColor: Color, strokeColor: Color) {
            // The applier cast yields null when the composition is not under a MapApplier, and the
            // node is then built with a null applier.
            val mapApplier = currentComposer.applier as? MapApplier
            // Each [lat, lng] array is converted again on every recomposition.
            val latLngs = points.map { MapConversions.toBaiduLatLng(it) }
            // The node is created once. update keys the points setter on the raw input list but
            // assigns the converted list, and it sets the colors only when they change.
            ComposeNode<BaiduPolygonNode, MapApplier>(
                factory = { BaiduPolygonNode(mapApplier, latLngs, fillColor, strokeColor) },
                update = {
                    set(points) { this.points = latLngs }
                    set(fillColor) { this.fillColor = fillColor }
                    set(strokeColor) { this.strokeColor = strokeColor }
                }
            )
        }

        /**
         * Process name from Application, then ActivityThread, then /proc/<pid>/cmdline; cached.
         */
        @JvmStatic
        fun getProcessName(): String? {
            // A non-empty cached name is returned without any lookup.
            if (!TextUtils.isEmpty(processName)) {
                return processName
            }
            var name: String? = null
            // From API 28, Application.getProcessName is tried first.
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    name = Application.getProcessName()
                } catch (th: Throwable) {
                    th.printStackTrace()
                    name = null
                }
            }
            // The cache is overwritten after each attempt, so a null or empty result is not
            // treated as a cache hit, and the next call retries.
            processName = name
            if (!TextUtils.isEmpty(name)) {
                return processName
            }
            var reflected: String?
            try {
                // The static hidden method ActivityThread.currentProcessName is called by
                // reflection, which is why invoke gets a null receiver.
                val method = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName")
                method.isAccessible = true
                reflected = method.invoke(null) as String?
            } catch (th2: Throwable) {
                th2.printStackTrace()
                reflected = null
            }
            processName = reflected
            if (!TextUtils.isEmpty(reflected)) {
                return processName
            }
            var cmdline: String? = null
            var reader: BufferedReader? = null
            try {
                // /proc/<pid>/cmdline stores the arguments separated by NUL bytes. iso-8859-1 maps
                // each byte to one char.
                reader = BufferedReader(
                    InputStreamReader(
                        FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"),
                        "iso-8859-1"
                    )
                )
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read()
                    // Reading stops at the first NUL or at end of file, so only the first argument
                    // is kept.
                    if (read <= 0) {
                        break
                    }
                    builder.append(read.toChar())
                }
                cmdline = builder.toString()
            } catch (th4: Throwable) {
            }
            IoUtils.closeQuietly(reader)
            // If every source fails, null is cached and returned, and the next call starts over.
            processName = cmdline
            return cmdline
        }

        @Composable
        @JvmStatic
        fun MapboxPolygonLayer(points: List<DoubleArray>, fillColor: Color, strokeColor: Color) {
            // Each input array is [lat, lng] and Point takes longitude first, so the indices are
            // swapped. The points form a single ring.
            val polygonPoints = points.map { Point.fromLngLat(it[1], it[0]) }
            val feature = Feature.fromGeometry(Polygon.fromLngLats(listOf(polygonPoints)))
            val sourceData = GeoJsonSourceData(feature)
            // The source id is generated once per composition position and stays stable across
            // recompositions.
            val sourceId = remember { IdGenerator.next() }
            // The source holder survives recreation through its saver. Its initializer sees only
            // the first composition's data.
            val sourceState = rememberSaveable(saver = GeoJsonSourceHolder.saver) {
                GeoJsonSourceHolder(sourceId, sourceData)
            }
            // Later point changes reach the holder through this effect, which restarts whenever
            // the converted point list changes.
            LaunchedEffect(polygonPoints) {
                sourceState.data = sourceData
            }
            // The fill style is rebuilt on every recomposition from the current colors.
            val fillState = FillStyleState()
            fillState.fillColor = StyleColor(fillColor, 0)
            fillState.fillOutlineColor = StyleColor(strokeColor, 0)
            SharedHelpers.FillLayer(sourceState, null, fillState)
        }

        @JvmStatic
        fun NavGraphBuilder.animatedScreen(
            route: String,
            arguments: List<NamedNavArgument>,
            content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        ) {
            // The destination is registered with all four transitions set to None, so navigating
            // to and from it switches instantly.
            composable(
                route = route,
                arguments = arguments,
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None },
                popEnterTransition = { EnterTransition.None },
                popExitTransition = { ExitTransition.None },
                content = content
            )
        }

        @Composable
        @JvmStatic
        fun TencentCircleLayer(
            points: List<DoubleArray>,
            fillColor: Color,
            radius: Double,
            strokeColor: Color,
            strokeWidth: Dp
        ) {
            val mapApplier = currentComposer.applier as? MapApplier
            // The stroke width is converted to pixels once per composition and shared by every
            // circle.
            val strokeWidthPx = DensityHelpers.toPx(strokeWidth)
            // One circle is drawn per point, each centered on its converted position with the same
            // radius.
            for (point in points) {
                val center = LatLngConversions.toTencentLatLng(point)
                // update only pushes center and fill color, so the key on radius, stroke color and
                // stroke width makes a change to any of them discard and recreate the node.
                key(radius, strokeColor, strokeWidthPx) {
                    ComposeNode<TencentCircleNode, MapApplier>(
                        factory = { TencentCircleNode(mapApplier, center, fillColor, radius, strokeColor, strokeWidthPx) },
                        update = {
                            set(center) { this.center = it }
                            set(fillColor) { this.fillColor = it }
                        }
                    )
                }
            }
        }

        @JvmStatic
        fun NavGraphBuilder.animatedScreen(
            route: String,
            content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        ) {
            // This overload registers a destination with no arguments by passing an empty list.
            animatedScreen(route, emptyList(), content)
        }

        /**
         * Draws the VR bounds either as a 64-point circle around the bounds' center or as a rectangle.
         */
        @Composable
        @JvmStatic
        fun VrBoundsLayer(
            type: VrBoundsShape,
            vrBounds: DoubleArray,
            mapType: MapType,
            fillColor: Color,
            strokeColor: Color
        ) {
            val points: List<DoubleArray> = when (type) {
                VrBoundsShape.CIRCLE -> {
                    val firstLat = vrBounds[0]
                    // Indices 0 and 2 are averaged and so are 1 and 3, so the center lies halfway
                    // between the two corner pairs.
                    val center = doubleArrayOf((vrBounds[2] + firstLat) / 2.0, (vrBounds[1] + vrBounds[3]) / 2.0)
                    // The radius is the distance from the center to the point that keeps the
                    // center's second coordinate but takes the first corner's first coordinate,
                    // which is half the span along index 0.
                    val radius = BoundsMath.distance(center, doubleArrayOf(firstLat, center[1]))
                    val centerPoint = PointConversions.toPoint(center)
                    val ring = ArrayList<Point>()
                    // 64 bearings spaced 360/64 = 5.625 degrees apart each give one point on the
                    // circle.
                    for (step in 0 until 64) {
                        val centerLng = GeoConversion.toRadians(centerPoint.longitude())
                        val centerLat = GeoConversion.toRadians(centerPoint.latitude())
                        val bearing = GeoConversion.toRadians(step * 360.0 / 64)
                        // The radius divided by the "meters" entry of GeoConversion.unitFactors
                        // gives the angular distance that the spherical formulas below take.
                        val angularDistance = radius / (GeoConversion.unitFactors["meters"] as Double)
                        val latPart = Math.cos(angularDistance) * Math.sin(centerLat)
                        val crossPart = Math.sin(angularDistance) * Math.cos(centerLat)
                        // Spherical destination-point step: latitude = asin(sin(centerLat) cos(d)
                        // + cos(centerLat) sin(d) cos(bearing)).
                        val lat = Math.asin(Math.cos(bearing) * crossPart + latPart)
                        val bearingPart = Math.sin(angularDistance) * Math.sin(bearing)
                        val lngNumerator = Math.cos(centerLat) * bearingPart
                        ring.add(
                            Point.fromLngLat(
                                (Math.atan2(lngNumerator, Math.cos(angularDistance) - Math.sin(lat) * Math.sin(centerLat)) + centerLng)
                                    % (2 * Math.PI) * 180.0 / Math.PI,
                                lat % (2 * Math.PI) * 180.0 / Math.PI
                            )
                        )
                    }
                    // The first point is repeated to close the ring, giving 65 points.
                    if (ring.size > 0) {
                        ring.add(ring[0])
                    }
                    val rings = ArrayList<List<Point>>()
                    rings.add(ring)
                    // The ring is flattened back into [lat, lng] arrays, the order that the layer
                    // composables expect.
                    Polygon.fromLngLats(rings).coordinates().flatten().map {
                        doubleArrayOf(it.latitude(), it.longitude())
                    }
                }
                // The rectangle is built from the two given corners and the two BoundsMath
                // corners, and the first corner is repeated to close it as five points.
                VrBoundsShape.RECTANGLE -> listOf(
                    doubleArrayOf(vrBounds[0], vrBounds[1]),
                    BoundsMath.firstOppositeCorner(vrBounds),
                    doubleArrayOf(vrBounds[2], vrBounds[3]),
                    BoundsMath.secondOppositeCorner(vrBounds),
                    doubleArrayOf(vrBounds[0], vrBounds[1])
                )
            }
            // The drawing itself is delegated to VrPolygonLayer, which picks the map
            // implementation.
            VrPolygonLayer(points, mapType, fillColor, strokeColor)
        }

        @JvmStatic
        fun isHarmonyOs(): Boolean {
            // After the first call the cached answer is returned without probing again.
            val cached = harmonyCapability
            if (cached != -1) {
                return cached == 1
            }
            try {
                // The answer depends only on whether this class can be loaded. Any throwable, such
                // as ClassNotFoundException, records 0.
                Class.forName("ohos.utils.system.SystemCapability")
                harmonyCapability = 1
            } catch (th: Throwable) {
                harmonyCapability = 0
            }
            return harmonyCapability == 1
        }

        @Composable
        @JvmStatic
        fun VrPolygonLayer(points: List<DoubleArray>, mapType: MapType, fillColor: Color, strokeColor: Color) {
            // Each map type routes to its own polygon composable. Two branches draw nothing.
            when (mapType) {
                MapType.MAPBOX -> MapboxPolygonLayer(points, fillColor, strokeColor)
                MapType.TENCENT -> SystemInfoUtils.TencentPolygonLayer(points, fillColor, strokeColor)
                MapType.BAIDU -> BaiduPolygonLayer(points, fillColor, strokeColor)
                MapType.HUAWEI -> {}
                else -> {}
            }
        }

        /**
         * Milliseconds per CPU clock tick.
         */
        @JvmStatic
        fun getClockTickMillis(): Long {
            // AppUtils.lastSyncTime holds the computed milliseconds per tick and is -1 until the
            // first call.
            if (AppUtils.lastSyncTime == -1L) {
                var ticks = clockTicks
                if (ticks <= 0L) {
                    // The ticks-per-second value comes from sysconf, and 100 is used when it
                    // reports 0 or less.
                    ticks = Os.sysconf(OsConstants._SC_CLK_TCK)
                    if (ticks <= 0L) {
                        ticks = 100L
                    }
                    clockTicks = ticks
                }
                // Integer division: 100 ticks per second give 1000 / 100 = 10 ms, and 300 give 3
                // ms.
                AppUtils.lastSyncTime = 1000L / ticks
            }
            return AppUtils.lastSyncTime
        }

        @JvmStatic
        fun createPair(first: Int, second: Int) = Pair2(first, second)

        /**
         * Builds the Java/launch crash upload body from the crash directory's stack file and step files.
         */
        @JvmStatic
        fun buildCrashReport(
            crashDir: File,
            crashType: CrashType?
        ): ImageCacheStore {
            val stackFile = File(crashDir, "logEventStack")
            // A crash directory whose name contains "oom" is treated as an out-of-memory crash.
            val isOom = crashDir.name.contains("oom")
            val report = ReportJson()
            // Two fallback payloads are used when no stack is available; the OOM variant replaces
            // the default whenever isOom is true.
            val oomMessage = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 是OOM.\n"
            var data = "InvalidStack.NoStackAvailable: 确实发生了崩溃, 但无可用堆栈信息, 且不是OOM.\n"
            var threadName: String? = null
            var processName: String? = null
            if (stackFile.exists()) {
                var content: String? = null
                try {
                    content = readFile(stackFile.absolutePath)
                } catch (_: IOException) {
                }
                if (!TextUtils.isEmpty(content)) {
                    // The file is split on newlines and trailing empty lines are dropped.
                    val lines = content!!.split("\n").dropLastWhile { it.isEmpty() }
                    val headerLines = ArrayList<String>()
                    val stack = StringBuilder()
                    val err = StringBuilder()
                    var inStack = false
                    var inErr = false
                    // Lines before the "stack:" marker are header lines. Lines after it are stack
                    // lines until an "err:" line, after which every line is error text. Marker
                    // lines themselves are not kept.
                    for (line in lines) {
                        if (!inStack && line.startsWith("stack:")) {
                            inStack = true
                        } else if (!inErr && line.startsWith("err:")) {
                            inErr = true
                        } else if (inErr) {
                            err.append(line)
                            err.append("\n")
                        } else if (inStack) {
                            stack.append(line)
                            stack.append("\n")
                        } else {
                            headerLines.add(line)
                        }
                    }
                    // The header lines are taken in order as process name, crash message, cause
                    // message and thread name. Missing lines stay null.
                    processName = if (headerLines.size >= 1) headerLines[0] else null
                    val crashMessage = if (headerLines.size >= 2) headerLines[1] else null
                    val causeMessage = if (headerLines.size >= 3) headerLines[2] else null
                    threadName = if (headerLines.size >= 4) headerLines[3] else null
                    // A non-empty stack wins. Otherwise the cause message, or failing that the
                    // crash message, is prefixed to the fallback. Headers "p" and "E: boom" give
                    // "E: boom\nCaused by: " plus the fallback.
                    if (inStack && stack.length > 0) {
                        data = stack.toString()
                    } else if (causeMessage != null) {
                        if (isOom) {
                            data = oomMessage
                        }
                        data = causeMessage + "\nCaused by: " + data
                    } else if (crashMessage == null) {
                        if (isOom) {
                            data = oomMessage
                        }
                    } else {
                        if (isOom) {
                            data = oomMessage
                        }
                        data = crashMessage + "\nCaused by: " + data
                    }
                    // Any captured error text is appended as a further "Caused by" section after
                    // whatever data was chosen.
                    if (inErr && err.length > 0) {
                        data = data + "\nCaused by: InvalidStack.CrashWhenWriteStack: Npth在抓取堆栈时发生如下错误:\n" + err
                    }
                } else if (isOom) {
                    data = oomMessage
                }
            } else if (isOom) {
                data = oomMessage
            }
            report.put("data", data)
            report.put("process_name", processName)
            report.put("crash_thread_name", threadName)
            report.put("isOOM", isOom)
            var hasSteps = false
            // Up to six step files are tried, named after the directory plus the suffix from
            // StringHelpers.joinIndex(i, "."). Each one that parses is merged into the report, and
            // one that fails to parse is skipped.
            for (i in 0 until 6) {
                val suffix = StringHelpers.joinIndex(i, ".")
                val stepFile = File(crashDir, crashDir.name + suffix)
                if (stepFile.exists()) {
                    try {
                        val stepJson = JSONObject(readFile(stepFile.absolutePath))
                        ReportJson.merge(report.json, stepJson)
                        hasSteps = true
                    } catch (th: Throwable) {
                    }
                }
            }
            // crash_type is "step" when at least one step file was merged, and "simple" otherwise.
            report.set("crash_type", if (hasSteps) "step" else "simple")
            val header = report.json.optJSONObject("header")
            // The JSON from Header.b(crash_time).a_6 fills only the keys that the existing header
            // lacks, so values from the step files take precedence. A missing crash_time passes 0.
            val commonHeader = Header.b(report.json.optLong("crash_time", 0L)).a_6
            if (header == null) {
                report.put("header", commonHeader)
            } else {
                val keys = commonHeader.keys()
                try {
                    while (keys.hasNext()) {
                        val key = keys.next()
                        if (!header.has(key)) {
                            header.put(key, commonHeader.opt(key))
                        }
                    }
                } catch (th: Throwable) {
                }
            }
            val dirName = crashDir.name
            // The suffix is the text after the last underscore: "crash_12_ab" gives "ab". A name
            // without an underscore is used whole, since lastIndexOf returns -1.
            val uniqueSuffix = dirName.substring(dirName.lastIndexOf('_') + 1)
            val finalHeader = report.json.optJSONObject("header")
            // optString with a null fallback returns null only when unique_key is absent, so an
            // existing key is kept.
            if (finalHeader.optString("unique_key", null) == null) {
                try {
                    // The key joins "android_", the value from com.apm.insight.g_2.e().a(), the
                    // suffix and the text of CrashType.LAUNCH with underscores.
                    finalHeader.put(
                        "unique_key",
                        "android_" + com.apm.insight.g_2.e().a() + "_" + uniqueSuffix + "_" + CrashType.LAUNCH
                    )
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
            val imageCacheStore = ImageCacheStore()
            // Only CrashType.LAUNCH selects the launch URL. Every other value, including null,
            // uses the Java crash URL.
            imageCacheStore.url = if (crashType == CrashType.LAUNCH) {
                com.apm.insight.g_2.g.getLaunchCrashUploadUrl()
            } else {
                com.apm.insight.g_2.g.getJavaCrashUploadUrl()
            }
            imageCacheStore.body = report.json
            return imageCacheStore
        }

        /**
         * Rethrows the exception after a round trip through the default dispatcher.
         */
        @JvmStatic
        suspend fun suspendAndThrow(exception: Exception) {
            // The coroutine suspends, and a task on Dispatchers.Default resumes it with the
            // exception. Resuming through intercepted() sends it back to the caller's own
            // dispatcher, so the exception is thrown at the suspension point and the function
            // never returns normally.
            suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
                Dispatchers.Default.dispatch(continuation.context, Runnable {
                    continuation.intercepted().resumeWithException(exception)
                })
                COROUTINE_SUSPENDED
            }
        }

        /**
         * Value of [key] cast to [cls], or [defaultValue] when missing or of another type.
         */
        @JvmStatic
        fun optValue(
            jSONObject: JSONObject?,
            key: String?,
            defaultValue: String?,
            cls: Class<*>
        ): Any? {
            // jSONObject must be non-null. opt returns null for a missing key, which leads to the
            // default.
            val raw = jSONObject!!.opt(key)
            var value: Any? = null
            if (raw != null) {
                try {
                    // A type mismatch throws ClassCastException, which is logged and replaced by
                    // the default. For version_code, an Integer passes, but a String "12" or
                    // JSONObject.NULL falls back to the default.
                    value = cls.cast(raw)
                } catch (th: Throwable) {
                    ErrorLogger.log(th)
                    value = null
                }
            }
            return value ?: defaultValue
        }

        /**
         * Encodes the value as nanoseconds when it fits, otherwise as milliseconds with the low bit set.
         */
        @JvmStatic
        fun toDurationValue(value: Long, unit: TimeScale): Long {
            // The limit is converted from nanoseconds into the given unit. Values within it are
            // stored as nanoseconds shifted left by one, leaving the low bit 0: 3 seconds become
            // 3,000,000,000 ns and are returned as 6,000,000,000.
            val maxInUnit = AppUtils.convertUnit(4611686018426999999L, TimeScale.NANOSECONDS, unit)
            if (-maxInUnit <= value && value <= maxInUnit) {
                return AppUtils.convertUnit(value, unit, TimeScale.NANOSECONDS) shl 1
            }
            val targetUnit = TimeScale.MILLISECONDS
            // Larger values are stored as milliseconds, clamped, shifted left by one and marked by
            // setting the low bit to 1.
            return (targetUnit.timeUnit.convert(value, unit.timeUnit)
                .coerceIn(-4611686018427387903L, 4611686018427387903L) shl 1) + 1L
        }

        // Add CommonParams
        @JvmStatic
        fun appendCommonParams(
            context: Context?,
            jSONObject: JSONObject?,
            url: String?
        ): String? {
            // A null context or an empty URL returns the URL unchanged.
            if (context != null && !TextUtils.isEmpty(url)) {
                val parse = Uri.parse(url)
                // Names already in the URL are never added again (the check is at the append
                // loop), so the caller's values win.
                val queryParameterNames = parse.queryParameterNames
                val builder = parse.buildUpon()
                val map = HashMap<String, String?>()
                // _rticket carries the current wall-clock time in milliseconds.
                map["_rticket"] = System.currentTimeMillis().toString()
                map["device_platform"] = "android"
                map["ssmix"] = "a"
                if (DeviceIdRegistry.reportScreenInfo) {
                    val cachedResolution = AppUtils.apmVersion
                    // The resolution is cached in AppUtils.apmVersion as "width*height", for
                    // example "1080*2340". It is stored only when both sides are positive, so a
                    // zero size is read again on the next call.
                    if (cachedResolution == null || cachedResolution.length == 0) {
                        val displayMetrics = context.resources.displayMetrics
                        val width = displayMetrics?.widthPixels ?: 0
                        val displayMetrics2 = context.resources.displayMetrics
                        val height = displayMetrics2?.heightPixels ?: 0
                        if (width > 0 && height > 0) {
                            AppUtils.apmVersion = "$width*$height"
                        }
                    }
                    val resolution = AppUtils.apmVersion
                    if (!TextUtils.isEmpty(resolution)) {
                        map["resolution"] = resolution
                    }
                    // AppUtils.retryCount caches the density dpi, with -1 meaning not read yet.
                    // Only a positive dpi is added.
                    if (AppUtils.retryCount == -1) {
                        AppUtils.retryCount =
                            context.applicationContext.resources.displayMetrics.densityDpi
                    }
                    val dpi = AppUtils.retryCount
                    if (dpi > 0) {
                        map["dpi"] = dpi.toString()
                    }
                }
                if (DeviceIdRegistry.reportDeviceType) {
                    map["device_type"] = Build.MODEL
                }
                map["device_brand"] = Build.BRAND
                map["language"] = context.resources.configuration.locale.language
                if (DeviceIdRegistry.reportOsInfo) {
                    map["os_api"] = Build.VERSION.SDK_INT.toString()
                    val release: String? = Build.VERSION.RELEASE
                    // Releases without a dot are padded: "14" becomes "14.0", while "8.1" stays as
                    // it is.
                    map["os_version"] = if (release != null && !release.contains(".")) release + ".0" else release
                }
                val networkName = NetworkUtils.getNetworkName(NetworkUtils.getNetworkType(context))
                if (!TextUtils.isEmpty(networkName)) {
                    map["ac"] = networkName
                }
                // Each of the 15 specs maps a JSON key to a query key with an expected class, for
                // example install_id to iid. optValue drops values of the wrong type, so they are
                // not added.
                for (i in 0 until 15) {
                    val paramSpec = paramSpecs[i]
                    val value = optValue(jSONObject, paramSpec.first as String, null, paramSpec.third as Class<*>)
                    if (value != null) {
                        map[paramSpec.second as String] = value.toString()
                    }
                }
                // tweaked_channel takes precedence, and channel is used only when it is missing or
                // empty.
                var channel = optValue(jSONObject, "tweaked_channel", "", String::class.java) as String?
                if (TextUtils.isEmpty(channel)) {
                    channel = optValue(jSONObject, "channel", "", String::class.java) as String?
                }
                if (!TextUtils.isEmpty(channel)) {
                    map["channel"] = channel
                }
                val cdid = optValue(jSONObject, "cdid", null, String::class.java) as String?
                if (!TextUtils.isEmpty(cdid)) {
                    map["cdid"] = cdid
                }
                if (!SharedHelpers.installReady) {
                    (SharedHelpers.preferences.get(context) as SharedPreferences).getBoolean("_install_started_v2", false)
                }
                val buildSerial = optValue(jSONObject, "build_serial", null, String::class.java) as String?
                if (!TextUtils.isEmpty(buildSerial)) {
                    map["build_serial"] = buildSerial
                }
                EnvironmentHolder.prepare(context)
                // HashMap iteration sets the order of the appended parameters. Empty values are
                // skipped.
                for ((key, value) in map) {
                    if (!queryParameterNames.contains(key) && !TextUtils.isEmpty(value)) {
                        builder.appendQueryParameter(key, value)
                    }
                }
                return builder.build().toString()
            }
            return url
        }

        /**
         * Converts an unsigned 64-bit value to double.
         */
        @JvmStatic
        fun unsignedToDouble(value: Long): Double {
            // The value is split at bit 11: the high 53 bits fit a double exactly and are scaled
            // by 2048, then the low 11 bits are added. For -1L, that gives (2^53 - 1) * 2048 +
            // 2047 = 2^64 - 1, about 1.8446744073709552E19.
            return (2048.0 * (value ushr 11).toDouble()) + (value and 2047).toDouble()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFileText(file: File): String {
            val stringBuilder = StringBuilder()
            var reader: BufferedReader? = null
            try {
                // readLine accepts \n, \r or \r\n as line ends, and the lines are joined with \n,
                // so the trailing line break is dropped.
                reader = BufferedReader(FileReader(file))
                while (true) {
                    val line = reader.readLine() ?: break
                    // The separator is added only once the builder has text, so leading blank
                    // lines disappear: "\n\nabc" yields "abc".
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("\n")
                    }
                    stringBuilder.append(line)
                }
            } finally {
                AppUtils.closeQuietly(reader)
            }
            return stringBuilder.toString()
        }

        /**
         * Writes the alog upload info (aid, did, process name, alog file list) and returns its path.
         */
        @JvmStatic
        fun writeAlogFile(
            dir: File,
            fileName: String?,
            deviceId: String?,
            aid: String?,
            processName: String?,
            alogFiles: List<*>?
        ): String {
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The keys written below are the ones parseAlogInfo reads back.
            val alogFile = File(dir, fileName)
            val jSONObject = JSONObject()
            try {
                jSONObject.put("aid", aid)
                jSONObject.put("did", deviceId)
                jSONObject.put("processName", processName)
                jSONObject.put("alogFiles", JSONArray(alogFiles))
                writeJson(alogFile, jSONObject)
            } catch (e: JSONException) {
                // JSON and I/O failures are printed only, and the path is returned even when the
                // file was not written.
                e.printStackTrace()
            } catch (e2: IOException) {
                e2.printStackTrace()
            }
            return alogFile.absolutePath
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFile(path: String?): String? {
            // A null or empty path gives null. Otherwise a missing file throws IOException.
            return if (TextUtils.isEmpty(path)) null else readFileText(File(path))
        }

        /**
         * Base64-decodes and AES-decrypts the data, cutting the result at the first '$'.
         */
        @JvmStatic
        fun decryptAes(data: ByteArray, key: String?): String {
            var result = ""
            val decoded: ByteArray
            try {
                // Flag 0 selects the default Base64 alphabet. Input that is not valid Base64
                // returns "".
                decoded = Base64.decode(data, 0)
            } catch (e: Exception) {
                return result
            }
            // A null or empty key returns "" before any cipher is created.
            if (TextUtils.isEmpty(key)) {
                return ""
            }
            try {
                // The key's UTF-8 bytes are used directly as the AES key, so their length must be
                // a valid AES key size or init fails and "" is returned.
                val spec = SecretKeySpec(key!!.toByteArray(), "AES")
                // With NoPadding the decoded length must be a multiple of 16 bytes, or doFinal
                // fails and "" is returned.
                val cipher = Cipher.getInstance("AES/ECB/NoPadding")
                cipher.init(Cipher.DECRYPT_MODE, spec)
                result = String(cipher.doFinal(decoded))
            } catch (e: Exception) {
                return result
            }
            try {
                // Everything from the first '$' on is dropped: "abc$xyz" becomes "abc".
                val end = result.indexOf("$")
                if (end != -1) {
                    result = result.substring(0, end)
                }
            } catch (e: Exception) {
            }
            return result
        }

        /**
         * Read a file line by line into a JSONArray.
         * @param skipChars number of characters to skip from the start, then the rest of that line
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readLines(file: File, skipChars: Long): JSONArray {
            var reader: BufferedReader? = null
            val jSONArray = JSONArray()
            try {
                reader = BufferedReader(FileReader(file))
                // After skipping, the rest of the current line is discarded so reading resumes at
                // a full line. For "ab\ncd\nef" a skip of 1 gives ["cd", "ef"], and a skip of 3
                // that lands on "cd" discards that line too. A value of 0 or less reads
                // everything.
                if (skipChars > 0) {
                    reader.skip(skipChars)
                    reader.readLine()
                }
                while (true) {
                    // Every remaining line becomes one string element, and end of file returns the
                    // array.
                    val line = reader.readLine() ?: return jSONArray
                    jSONArray.put(line)
                }
            } finally {
                AppUtils.closeQuietly(reader)
            }
        }

        /**
         * Joins the thread lines of the trace file with the matching routine lines of the maps file;
         * unmatched thread lines get an unknown address.
         */
        @JvmStatic
        fun mergeTraces(
            traceFile: File,
            mapsFile: File
        ): JSONArray {
            val linesByAddress = HashMap<String, MutableList<String>>()
            try {
                val jSONArray = readJsonLines(traceFile.absolutePath)
                if (jSONArray != null) {
                    for (i in 0 until jSONArray.length()) {
                        val line = jSONArray.optString(i)
                        // Only lines that start with "[tid:0" and end with "sigstack:0x0]" are
                        // grouped.
                        if (!TextUtils.isEmpty(line) &&
                            line.startsWith("[tid:0") &&
                            line.endsWith("sigstack:0x0]")
                        ) {
                            val routineIndex = line.indexOf("[routine:0x")
                            // The address is the text between "[routine:0x" and the next ']'.
                            // "...[routine:0x7f12ab]..." gives "7f12ab". Lines without that marker
                            // are grouped under "unknown addr".
                            val addressStart = routineIndex + 11
                            val addressEnd = line.indexOf(']', addressStart)
                            val address = if (routineIndex > 0) {
                                line.substring(addressStart, addressEnd)
                            } else {
                                "unknown addr"
                            }
                            var lines = linesByAddress[address]
                            if (lines == null) {
                                lines = ArrayList()
                                linesByAddress[address] = lines
                            }
                            lines.add(line)
                        }
                    }
                }
            } catch (_: IOException) {
            } catch (th: Throwable) {
                // Failures are reported, and whatever was grouped before them is still merged.
                AppUtils.reportInnerError("NPTH_CATCH", th)
            }
            val merged = JSONArray()
            // When no thread lines were found, the maps file is not read and the result is empty.
            if (!linesByAddress.isEmpty()) {
                try {
                    val mapsLines = readJsonLines(mapsFile.absolutePath)
                    if (mapsLines != null) {
                        for (i in 0 until mapsLines.length()) {
                            val mapsLine = mapsLines.optString(i)
                            if (!TextUtils.isEmpty(mapsLine)) {
                                val colonIndex = mapsLine.indexOf(":")
                                if (colonIndex > 2) {
                                    // A maps line is matched by the text between its third
                                    // character and its first colon: "0x7f12ab:libx.so" gives
                                    // "7f12ab". The colonIndex > 2 check keeps the address
                                    // non-empty.
                                    val address = mapsLine.substring(2, colonIndex)
                                    if (linesByAddress.containsKey(address)) {
                                        val lines = linesByAddress[address]
                                        if (lines != null) {
                                            for (line in lines) {
                                                merged.put(line + " " + mapsLine)
                                            }
                                            // A matched group is removed after use, so a later
                                            // maps line with the same address adds nothing.
                                            linesByAddress.remove(address)
                                        }
                                    }
                                }
                            }
                        }
                        // Unmatched thread lines come after the matched ones, each with the
                        // unknown placeholder. If reading the maps file fails, these are not
                        // appended either.
                        for (lines in linesByAddress.values) {
                            for (line in lines) {
                                merged.put(line + "  0x000000:unknown")
                            }
                        }
                    }
                } catch (_: IOException) {
                } catch (th2: Throwable) {
                    AppUtils.reportInnerError("NPTH_CATCH", th2)
                }
            }
            return merged
        }

        @JvmStatic
        fun getStorageInfo(): JSONObject {
            val jSONObject = JSONObject()
            try {
                // Each figure is read in its own try, so any one that fails is reported as 0
                // without affecting the others.
                var innerFree = 0L
                try {
                    // inner_* describe the system root directory from
                    // Environment.getRootDirectory.
                    val rootDirectory = Environment.getRootDirectory()
                    innerFree = StatFs(rootDirectory.path).freeBytes
                } catch (unused: Throwable) {
                }
                jSONObject.put("inner_free", innerFree)
                var innerTotal = 0L
                try {
                    val rootDirectory = Environment.getRootDirectory()
                    innerTotal = StatFs(rootDirectory.path).totalBytes
                } catch (unused: Throwable) {
                }
                jSONObject.put("inner_total", innerTotal)
                var sdcardFree: Long
                try {
                    // sdcard_* are read only when external storage is mounted, and are 0
                    // otherwise.
                    sdcardFree = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                        Environment.getExternalStorageDirectory().freeSpace
                    } else {
                        0L
                    }
                } catch (unused: Throwable) {
                    sdcardFree = 0L
                }
                jSONObject.put("sdcard_free", sdcardFree)
                var sdcardTotal: Long
                try {
                    sdcardTotal = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                        Environment.getExternalStorageDirectory().totalSpace
                    } else {
                        0L
                    }
                } catch (unused: Throwable) {
                    sdcardTotal = 0L
                }
                jSONObject.put("sdcard_total", sdcardTotal)
                var innerFreeReal = 0L
                try {
                    // *_real describe the file system that holds the app's files directory,
                    // reached through ApmGlobal.appContext.
                    val filesDir = com.apm.insight.ApmGlobal.appContext.filesDir
                    innerFreeReal = StatFs(filesDir.path).freeBytes
                } catch (unused: Throwable) {
                }
                jSONObject.put("inner_free_real", innerFreeReal)
                var innerTotalReal = 0L
                try {
                    val filesDir = com.apm.insight.ApmGlobal.appContext.filesDir
                    innerTotalReal = StatFs(filesDir.path).totalBytes
                } catch (unused: Throwable) {
                }
                jSONObject.put("inner_total_real", innerTotalReal)
            } catch (unused2: Throwable) {
            }
            return jSONObject
        }

        @JvmStatic
        fun toHeaderJson(info: HeaderInfo?): JSONObject? {
            // A null info gives null, and any exception during the build also gives null.
            if (info == null) {
                return null
            }
            try {
                var json = JSONObject()
                val commonData = info.commonData
                if (commonData != null) {
                    // Common data is merged first, then device_id, then custom data. The fixed
                    // fields put after them overwrite any keys with the same names.
                    json = SharedHelpers.mergeJson(json, commonData)
                }
                if (!TextUtils.isEmpty(info.deviceId)) {
                    json.put("device_id", info.deviceId)
                }
                val customData = info.customData
                if (customData != null) {
                    json = SharedHelpers.mergeJson(json, customData)
                }
                json.put("version_code", info.versionCode)
                json.put("version_name", info.versionName)
                json.put("manifest_version_code", info.manifestVersionCode)
                json.put("update_version_code", info.updateVersionCode)
                json.put("app_version", info.appVersion)
                json.put("os", info.os)
                json.put("device_platform", info.devicePlatform)
                // os_api and os_version are included only when SharedHelpers.includeOsInfo is set,
                // and device_model only when includeDeviceModel is set.
                if (SharedHelpers.includeOsInfo) {
                    json.put("os_api", info.osApi)
                    json.put("os_version", info.osVersion)
                }
                if (SharedHelpers.includeDeviceModel) {
                    json.put("device_model", info.deviceModel)
                }
                json.put("device_brand", info.deviceBrand)
                json.put("device_manufacturer", info.deviceManufacturer)
                json.put("process_name", info.processName)
                json.put("sid", info.sid)
                json.put("rom_version", info.romVersion)
                json.put("package", info.packageName)
                json.put("monitor_version", info.monitorVersion)
                json.put("channel", info.channel)
                json.put("aid", info.aid)
                json.put("uid", info.uid)
                json.put("phone_startup_time", info.phoneStartupTime)
                json.put("release_build", info.releaseBuild)
                val configTime = info.configTime
                if (configTime != -1L) {
                    // config_time is stored as a string, and only when it is not -1. ntp_time and
                    // ntp_offset below follow the same -1 rule but stay numeric.
                    json.put("config_time", configTime.toString())
                }
                if (!TextUtils.isEmpty(info.verifyInfo)) {
                    json.put("verify_info", info.verifyInfo)
                }
                json.put("current_update_version_code", info.currentUpdateVersionCode)
                val ntpTime = info.ntpTime
                if (ntpTime != -1L) {
                    json.put("ntp_time", ntpTime)
                }
                val ntpOffset = info.ntpOffset
                if (ntpOffset != -1L) {
                    json.put("ntp_offset", ntpOffset)
                }
                val filters = info.filters
                if (filters != null) {
                    json.put("filters", filters)
                }
                return json
            } catch (e: Exception) {
                return null
            }
        }

        @JvmStatic
        fun closeSilently(closeable: Closeable?) {
            // A null closeable is ignored, and any throwable from close is swallowed.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (th: Throwable) {
                }
            }
        }

        @JvmStatic
        fun copyFile(source: File, target: File) {
            var input: FileInputStream? = null
            var output: FileOutputStream? = null
            try {
                // Parent directories are created, and the target is truncated by FileOutputStream.
                target.parentFile.mkdirs()
                input = FileInputStream(source)
                output = FileOutputStream(target)
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    // The copy runs in 8 KB chunks until read returns 0 or less.
                    if (read <= 0) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
            } catch (e: Exception) {
                // Failures are printed only, so a partially written target can remain. Both
                // streams are closed in the finally block.
                e.printStackTrace()
            } finally {
                AppUtils.closeQuietly(input)
                AppUtils.closeQuietly(output)
            }
        }
    }
}
