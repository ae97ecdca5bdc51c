/*
 * Collects startup timing marks in top-level mutable fields and turns them into a "launch_stats"
 * trace. maybeReportStartup filters by mode and duration, then reportLaunchTrace builds the JSON
 * through buildSpanArray and hands it to the event dispatcher and sender. Crash support gathers
 * extra files that registered callbacks name: for ANR it uploads them at once, otherwise it
 * records their paths for a later uploadExternalFiles call; it also stamps crash bodies with a
 * unique key. The rest are standalone helpers for id and header checks, number formatting,
 * hashing, settings intents, and Compose wrappers that host map nodes or draw a polyline on the
 * selected map provider. The timing fields are plain shared vars with no locking, so a report
 * reads whatever values they hold at the moment it runs.
 */
package app.util4

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import apmconfig.ApmConfigHolder
import app.diagnostics.DiagnosticsUtils
import app.dranedex.Region
import app.permission.IntentUtils
import app.permission.PermissionHelper
import attribution.AttributionConfig
import attribution.AttributionConfigBuilder
import backhandler.BackCallback
import baidumap.BaiduLineLayer
import com.apm.insight.CrashInfoCallback
import com.apm.insight.CrashType
import com.apm.insight.entity.Header
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.bytedance.apm.insight.ApmInsightInitConfig
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.compose.internal.MapApplier
import common.FileUtils
import common.TencentLineLayer
import config.Preferences
import coroutines.Failure
import crashdata.CrashBody
import debug.navigateFromDebugIntent
import device.DeviceIdRegistry
import dispatch.EventDispatcher
import events.TraceEvent
import geodata.LineSourceData
import adapter.DelegatingAdapter
import httputil.HeaderUtils
import app.util3.AppInfo
import insight.CallbackCenter
import insight.CrashConfig
import mapbox.style.LineCapValue
import mapbox.style.LineJoinValue
import linelayer.LineLayerConfig
import location.CoordUtils
import logging.NptLog
import map.MapMode
import map.MapProvider
import maplayer.PolylineLayer
import mapnode.MapRootNode
import mapnode.SlotNode
import mapoptions.MapNodeOptions
import mapstate.MapNodeState
import navigation.LocalNavController
import net.selrelio.HeaderList
import app.utils.Utils
import oaid.OaidHolder
import oaid.OaidState
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import report.RegionItem
import scalebar.ScaleBarConfig
import scalebar.ScaleBarConfigBuilder
import sender.EventSender
import app.prefs.UserSettingsPreferences
import sourcestate.SourceState
import stylevalues.LineColorValue
import stylevalues.LineDashValue
import stylevalues.LineWidthValue
import stylevalues.SourceIds
import text.StringGroups
import tracing.ArrayValidator
import upload.FileUploader
import valueconvert.ValueConverter
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Timing marks read by buildSpanArray, reportLaunchTrace and maybeReportStartup, all starting at
 * 0. Modes 1 and 2 read the app* and warmActivity* pairs, while modes 3 and 4 read the activity*
 * pairs.
 */
@JvmField var warmActivityStartEnd: Long = 0
@JvmField var pageName: String? = null
/**
 * Upper bound for base-mode launch durations in maybeReportStartup. While it stays -1, every
 * positive duration exceeds it, so base-mode reports are dropped.
 */
@JvmField var maxLaunchDuration: Long = -1L
/**
 * Filled once by getAegisPreferences and returned on every later call.
 */
@JvmField var aegisPrefs: SharedPreferences? = null
/**
 * -1 means the heap limit has not been read yet; getMemoryUsagePercent replaces it with
 * Runtime.maxMemory on first use.
 */
@JvmField var maxMemoryBytes: Long = -1L
@JvmField var cachedValue: String? = null
@JvmField var appConstructStart: Long = 0
@JvmField var appConstructEnd: Long = 0
@JvmField var attachBaseContextStart: Long = 0
@JvmField var attachBaseContextEnd: Long = 0
@JvmField var appOnCreateStart: Long = 0
@JvmField var appOnCreateEnd: Long = 0
@JvmField var activityCreateStart: Long = 0
@JvmField var activityCreateEnd: Long = 0
@JvmField var activityResumeStart: Long = 0
@JvmField var activityResumeEnd: Long = 0
@JvmField var activityRestartStart: Long = 0
@JvmField var activityRestartEnd: Long = 0
@JvmField var activityStartBegin: Long = 0
@JvmField var activityStartEnd: Long = 0
/**
 * Base launch modes 1 and 2 are reported only while this is true.
 */
@JvmField var tracingEnabled: Boolean = false
/**
 * Page name for modes 3 and 4, and for modes 1 and 2 when Preferences.experimentEnabled is on.
 */
@JvmField var experimentPageName: String? = null
@JvmField var warmActivityCreateStart: Long = 0
@JvmField var warmActivityCreateEnd: Long = 0
@JvmField var warmActivityResumeStart: Long = 0
@JvmField var warmActivityResumeEnd: Long = 0
/**
 * Used as the base-mode end mark instead of warmActivityResumeEnd when the experiment is enabled;
 * maybeReportStartup also treats 0 as "not recorded".
 */
@JvmField var experimentResumeEnd: Long = 0
@JvmField var warmActivityStartBegin: Long = 0
@JvmField val defaultOaidState = OaidState(0)

fun logInfo(tag: String?, message: String?) {
    Log.i(withTag(tag), message)
}

fun logError(tag: String?, message: String?) {
    Log.e(withTag(tag), message)
}

/**
 * Every log tag gets the same fixed prefix, so tag "Init" becomes "SecurityComp10200303: Init",
 * and a null tag is rendered as the text "null".
 */
fun withTag(tag: String?): String {
    return "SecurityComp10200303: $tag"
}

// Modes 1 and 2 also carry the application start spans.
fun isBaseLaunchMode(mode: Int): Boolean {
    return mode == 2 || mode == 1
}

/**
 * Accepts 13 to 128 characters, each a hex digit in either case or '-'. A 12-character hex string
 * fails on length; "0123456789abc" passes; null fails.
 */
fun isValidHexId(id: String?): Boolean {
    if (id == null) return false
    if (id.length !in 13..128) return false
    for (c in id) {
        if (c !in '0'..'9' && c !in 'a'..'f' && c !in 'A'..'F' && c != '-') {
            return false
        }
    }
    return true
}

/**
 * Keeps only regions with positive distance, orders them by distance from largest to smallest, and
 * flags each item true when its rank is at least mode. Distances 3.0, 0.0 and 5.0 give items for
 * 5.0 then 3.0. The sort is stable, so equal distances keep the map's insertion order.
 */
fun collectSpanRecords(mode: Int, regions: LinkedHashMap<String, Region>): List<RegionItem> {
    return regions.values
        .filter { it.distance > 0.0 }
        .sortedWith(compareByDescending { it.distance })
        .map { item ->
            RegionItem(
                item.name,
                item.nameEnglish,
                item.rank >= mode,
                item.distance,
            )
        }
}

/**
 * Wraps the trace as {"trace": {...}}, dispatches it as a "start_trace" event and sends its JSON
 * text. Any Throwable is swallowed, so a failure produces neither a report nor a log line.
 */
fun reportLaunchTrace(reportMode: Int) {
    try {
        val spans = buildSpanArray(reportMode)
        ArrayValidator.validate(spans)
        val traceJson = JSONObject().apply {
            put("name", "launch_stats")
            // For a mode outside 1 to 4, the trace gets no "start" or "end" keys at all.
            when (reportMode) {
                1, 2 -> {
                    put("start", attachBaseContextStart)
                    put("end", if (Preferences.experimentEnabled) experimentResumeEnd else warmActivityResumeEnd)
                }
                3 -> {
                    put("start", activityRestartStart)
                    put("end", activityResumeEnd)
                }
                4 -> {
                    put("start", activityCreateStart)
                    put("end", activityResumeEnd)
                }
            }
            put("spans", spans)
            put("launch_mode", reportMode)
            put("collect_from", 1)
            // pageName is used only for modes 1 and 2 with the experiment off; all other cases
            // take experimentPageName.
            if (isBaseLaunchMode(reportMode) && Preferences.experimentEnabled) {
                put("page_name", experimentPageName)
            } else if (isBaseLaunchMode(reportMode)) {
                put("page_name", pageName)
            } else {
                put("page_name", experimentPageName)
            }
        }
        val dataJson = JSONObject().apply {
            put("trace", traceJson)
        }
        // The full payload is logged only when debug is enabled.
        if (Preferences.debugEnabled) {
            Log.i("testLog", "data: $dataJson")
            Log.d("ApmInsight", DiagnosticsUtils.joinStrings(arrayOf("Receive:StartData")))
        }
        val event = TraceEvent("start_trace", "", "", null, null, dataJson)
        val headerJson = DelegatingAdapter.getInstance().toJson()
        // custom_launch marks base-mode reports that measured up to experimentResumeEnd instead of
        // warmActivityResumeEnd.
        if (isBaseLaunchMode(reportMode) && Preferences.experimentEnabled) {
            headerJson.put("custom_launch", true)
        }
        event.headerJson = headerJson
        EventDispatcher.getInstance().dispatch(event)
        val eventJson = event.toJson()
        // When the event yields no JSON, nothing is sent, although the event was already
        // dispatched.
        if (eventJson != null) {
            EventSender.sender.send(eventJson.toString())
        }
    } catch (ignored: Throwable) {
    }
}

/**
 * Modes 1 and 2 produce six spans, from app constructor to activity onResume, taken from the app*
 * and warmActivity* fields. Every other mode produces three spans from the activity* fields: mode
 * 3 gives onRestart, onStart, onResume; mode 4 (or any other) gives onCreate, onStart, onResume.
 */
fun buildSpanArray(reportType: Int): JSONArray {
    val array = JSONArray()
    if (isBaseLaunchMode(reportType)) {
        array.put(JSONObject().apply {
            put("module_name", "base")
            put("span_name", "app_constructor")
            put("start", appConstructStart)
            put("end", appConstructEnd)
        })
        array.put(JSONObject().apply {
            put("module_name", "base")
            put("span_name", "app_attachBaseContext")
            put("start", attachBaseContextStart)
            put("end", attachBaseContextEnd)
        })
        array.put(JSONObject().apply {
            put("module_name", "base")
            put("span_name", "app_onCreate")
            put("start", appOnCreateStart)
            put("end", appOnCreateEnd)
        })
        array.put(JSONObject().apply {
            put("module_name", "base")
            put("span_name", "activity_onCreate")
            put("start", warmActivityCreateStart)
            put("end", warmActivityCreateEnd)
        })
        array.put(JSONObject().apply {
            put("module_name", "base")
            put("span_name", "activity_onStart")
            put("start", warmActivityStartBegin)
            put("end", warmActivityStartEnd)
        })
        array.put(JSONObject().apply {
            put("module_name", "base")
            put("span_name", "activity_onResume")
            put("start", warmActivityResumeStart)
            put("end", warmActivityResumeEnd)
        })
        return array
    }
    if (reportType != 3) {
        array.put(JSONObject().apply {
            put("module_name", "base")
            put("span_name", "activity_onCreate")
            put("start", activityCreateStart)
            put("end", activityCreateEnd)
        })
    }
    if (reportType == 3) {
        array.put(JSONObject().apply {
            put("module_name", "base")
            put("span_name", "activity_onRestart")
            put("start", activityRestartStart)
            put("end", activityRestartEnd)
        })
    }
    array.put(JSONObject().apply {
        put("module_name", "base")
        put("span_name", "activity_onStart")
        put("start", activityStartBegin)
        put("end", activityStartEnd)
    })
    array.put(JSONObject().apply {
        put("module_name", "base")
        put("span_name", "activity_onResume")
        put("start", activityResumeStart)
        put("end", activityResumeEnd)
    })
    return array
}

/**
 * Synchronized so that concurrent first calls open the "aegis" preferences only once; the context
 * is ignored after that. On API 24 and above, the preferences live in device-protected storage,
 * which is readable before the user unlocks the device.
 */
@Synchronized fun getAegisPreferences(context: Context): SharedPreferences? {
    if (aegisPrefs == null) {
        aegisPrefs = if (Build.VERSION.SDK_INT >= 24) {
            context.createDeviceProtectedStorageContext()
                .getSharedPreferences("aegis", Context.MODE_PRIVATE)
        } else {
            context.applicationContext
                .getSharedPreferences("aegis", Context.MODE_PRIVATE)
        }
    }
    return aegisPrefs
}

/**
 * Returns null for null input. Otherwise it returns a new object with every top-level field
 * copied, where nested values are shared rather than copied. When "oaid" is an object with a
 * non-empty "id", the field is replaced by that id string: {"oaid":{"id":"x"}} becomes
 * {"oaid":"x"}. A JSON error is logged, and the object built so far is returned.
 */
fun copyWithOaid(source: JSONObject?): JSONObject? {
    var id: String? = null
    var obj: JSONObject? = null
    if (source != null) {
        obj = JSONObject()
        copyJsonFields(obj, source)
        try {
            val oaidField = obj.optJSONObject("oaid")
            val oaidState = OaidHolder.state
            if (oaidField != null) {
                id = oaidField.optString("id", null)
            }
            if (!TextUtils.isEmpty(id)) {
                obj.put("oaid", id)
            }
        } catch (exception: Exception) {
            NptLog.logException(exception)
        }
    }
    return obj
}

/**
 * Gates a startup report in order: the start monitor explicitly disabled, a base mode without
 * tracing, and mode -1 each stop it. Then the duration must fall in (0, limit]. Base modes measure
 * from appConstructStart and are capped by maxLaunchDuration; mode 4 measures createStart to
 * resumeEnd and mode 3 restartStart to resumeEnd, both capped at 5000. For example, mode 4 with
 * marks 1000 and 1800 gives 800 and is reported, while 1000 and 7000 gives 6000 and is dropped.
 */
fun maybeReportStartup(mode: Int, success: Boolean) {
    // Only an explicit false from enableStartMonitor stops the report; a missing config lets the
    // check pass.
    val apmConfig = ApmConfigHolder.getInstance().initConfig as ApmInsightInitConfig?
    if (apmConfig?.enableStartMonitor() == false) return
    if (isBaseLaunchMode(mode) && !tracingEnabled) return
    if (mode == -1) return
    if (isBaseLaunchMode(mode)) {
        val duration = (if (Preferences.experimentEnabled) experimentResumeEnd else warmActivityResumeEnd) - appConstructStart
        if (duration <= 0 || duration > maxLaunchDuration) return
    } else if (mode == 4) {
        val duration = activityResumeEnd - activityCreateStart
        if (duration <= 0 || duration > 5000) return
    } else if (mode == 3) {
        val duration = activityResumeEnd - activityRestartStart
        if (duration <= 0 || duration > 5000) return
    }
    // Under the experiment, a base-mode report that did not succeed still goes out when
    // experimentResumeEnd was recorded (non-zero).
    if (isBaseLaunchMode(mode) && Preferences.experimentEnabled) {
        if (success) {
            reportLaunchTrace(mode)
        } else if (experimentResumeEnd != 0L) {
            reportLaunchTrace(mode)
        }
    } else {
        reportLaunchTrace(mode)
    }
}

/**
 * A null receiver does nothing, and any Throwable from endTransaction is logged instead of thrown.
 */
fun SQLiteDatabase?.endTransactionSafely() {
    try {
        this?.endTransaction()
    } catch (exception: Throwable) {
        NptLog.logException(exception)
    }
}

/**
 * Only IOException is swallowed; other exceptions from close still propagate.
 */
fun Closeable?.closeQuietly() {
    try {
        this?.close()
    } catch (ignored: IOException) {
    }
}

/**
 * Children are removed first because File.delete cannot remove a non-empty directory. Plain files
 * are deleted directly, other entries recurse, and the directory itself is deleted last. A null or
 * missing receiver is a no-op.
 */
fun File?.deleteRecursively() {
    val file = this
    if (file != null && file.exists()) {
        if (file.isDirectory) {
            for (child in file.listFiles()) {
                if (child.isFile) {
                    child.delete()
                } else if (file.isDirectory) {
                    child.deleteRecursively()
                }
            }
        }
        file.delete()
    }
}

// ANR files are uploaded right away; for other crash types the file paths are recorded in "external_files".
fun collectExternalFiles(dir: File, type: CrashType, crashId: String) {
    // Only existing regular files from each callback's crashFileList count. For ANR, a file is
    // taken only if it is at most 1 MiB (1048576 bytes) and keeps that callback's running total
    // within 20 MiB (20971520). totalSize restarts for each callback.
    try {
        if (!CrashConfig.isEnabled()) {
            return
        }
        // An existing record file means paths were already appended for this crash directory, so
        // returning here keeps a second call from writing duplicate lines.
        val recordFile = if (type == CrashType.ANR) null else File(dir, "external_files")
        if (recordFile != null && recordFile.exists()) {
            return
        }
        dir.mkdirs()
        val files = ArrayList<File>()
        // Iterating a CopyOnWriteArrayList walks a snapshot, so callbacks registered during the
        // loop do not disturb it.
        val callbacks = CallbackCenter.instance.callbacks as CopyOnWriteArrayList<CrashInfoCallback>
        for (callback in callbacks) {
            val crashFiles = callback.crashFileList(type) ?: continue
            var totalSize = 0L
            for (crashFile in crashFiles) {
                if (crashFile.exists() && !crashFile.isDirectory) {
                    if (type == CrashType.ANR) {
                        val size = crashFile.length()
                        // Example: ANR files of 0.5 MiB, 2 MiB and 0.8 MiB from one callback yield
                        // the first and third, for a total of 1.3 MiB; the 2 MiB file fails the
                        // per-file limit.
                        if (size <= 1048576L) {
                            val newTotal = size + totalSize
                            if (newTotal <= 20971520L) {
                                files.add(crashFile)
                                totalSize = newTotal
                            }
                        }
                    } else {
                        // The record is opened in append mode and gets one absolute path per line,
                        // to be read back by uploadExternalFiles.
                        FileUtils.writeText(recordFile, crashFile.absolutePath + "\n", true)
                    }
                }
            }
        }
        if (type == CrashType.ANR && files.isNotEmpty()) {
            // Each callback is told which files went up, after the upload call returns.
            FileUploader.upload(com.apm.insight.g_2.g.getFileUploadUrl(), crashId, files.toTypedArray())
            for (callback in callbacks) {
                if (callback != null) {
                    callback.onFileUpload(files)
                }
            }
        }
    } catch (ignored: Throwable) {
    }
}

/**
 * Reads the paths that collectExternalFiles recorded, through FileUtils.readJsonArray, and skips
 * empty or missing paths. It takes files while the combined size stays within 20 MiB, with no
 * per-file limit here, then uploads them and notifies every callback. Exceptions inside the try
 * end the call silently.
 */
fun uploadExternalFiles(dir: File, crashId: String) {
    if (!CrashConfig.isEnabled()) {
        return
    }
    val recordFile = File(dir, "external_files")
    if (!recordFile.exists()) {
        return
    }
    try {
        val paths = FileUtils.readJsonArray(recordFile.absolutePath) ?: return
        val files = ArrayList<File>()
        var totalSize = 0L
        for (i in 0 until paths.length()) {
            val path = paths.optString(i)
            if (!TextUtils.isEmpty(path)) {
                val file = File(path)
                if (file.exists()) {
                    val newTotal = file.length() + totalSize
                    if (newTotal <= 20971520L) {
                        files.add(file)
                        totalSize = newTotal
                    }
                }
            }
        }
        FileUploader.upload(com.apm.insight.g_2.g.getFileUploadUrl(), crashId, files.toTypedArray())
        for (callback in CallbackCenter.instance.callbacks as CopyOnWriteArrayList<CrashInfoCallback>) {
            if (callback != null) {
                callback.onFileUpload(files)
            }
        }
    } catch (ignored: Exception) {
    }
}

/**
 * Copies each top-level key, overwriting keys that already exist in target. A JSONException is
 * logged and stops the copy partway.
 */
fun copyJsonFields(target: JSONObject, source: JSONObject) {
    try {
        for (key in source.keys()) {
            target.put(key, source.opt(key))
        }
    } catch (exception: JSONException) {
        NptLog.logException(exception)
    }
}

/**
 * Builds "android__" + keyPart + "_" + crashTime + "_" + the type's string form. With keyPart "k"
 * and crash_time 1234, the key starts "android__k_1234_". Nothing is written when crash_time is
 * not positive or the type name is empty. When a header is passed, the key goes into header.a_6
 * instead of the crash body, and a null a_6 writes nothing.
 */
fun addUniqueKey(crashBody: CrashBody?, header: Header?, type: CrashType?) {
    if (crashBody != null) {
        var json: JSONObject? = crashBody.json
        if (json != null && type != null) {
            val crashTime = json.optLong("crash_time")
            val keyPart = com.apm.insight.g_2.e().a()
            if (crashTime > 0L && !TextUtils.isEmpty(type.getName())) {
                try {
                    val uniqueKey = "android__" + keyPart + "_" + crashTime + "_" + type
                    if (header != null) {
                        json = header.a_6
                        if (json == null) {
                            return
                        }
                    }
                    json.put("unique_key", uniqueKey)
                } catch (exception: JSONException) {
                    exception.printStackTrace()
                }
            }
        }
    }
}

/**
 * Compares seven fields through String.valueOf, so two null strings match (both become "null"),
 * and pid and uid are compared as text.
 */
fun isSameErrorState(
    first: ActivityManager.ProcessErrorStateInfo,
    second: ActivityManager.ProcessErrorStateInfo,
): Boolean {
    return java.lang.String.valueOf(first.condition) == java.lang.String.valueOf(second.condition) &&
            java.lang.String.valueOf(first.processName) == java.lang.String.valueOf(second.processName) &&
            java.lang.String.valueOf(first.pid) == java.lang.String.valueOf(second.pid) &&
            java.lang.String.valueOf(first.uid) == java.lang.String.valueOf(second.uid) &&
            java.lang.String.valueOf(first.tag) == java.lang.String.valueOf(second.tag) &&
            java.lang.String.valueOf(first.shortMsg) == java.lang.String.valueOf(second.shortMsg) &&
            java.lang.String.valueOf(first.longMsg) == java.lang.String.valueOf(second.longMsg)
}

// An id made only of '0' characters counts as missing.
fun isValidId(value: String?): Boolean {
    // Empty, "unknown" and "null" (any case) are rejected; the non-null assertion below holds
    // because TextUtils.isEmpty is true for null. "000" is false and "0a0" is true.
    if (TextUtils.isEmpty(value) || "unknown".equals(value, ignoreCase = true) || "Null".equals(value, ignoreCase = true)) {
        return false
    }
    for (c in value!!) {
        if (c != '0') {
            return true
        }
    }
    return false
}

/**
 * Null and empty count as equal to each other, so (null, "") is true; otherwise plain string
 * equality applies.
 */
fun textEquals(first: String?, second: String?): Boolean {
    return TextUtils.isEmpty(first) && TextUtils.isEmpty(second) || first != null && first == second
}

/**
 * Pairs with rethrowIfFailure, which throws the wrapped exception again when it meets this
 * Failure.
 */
fun wrapException(exception: Throwable): Failure {
    return Failure(exception)
}

/**
 * Name and value are appended as two consecutive entries with the value trimmed; nothing here runs
 * checkHeaderName or checkHeaderValue.
 */
fun HeaderList.addHeader(name: String, value: String) {
    values.apply {
        add(name)
        add(value.trim())
    }
}

fun rethrowIfFailure(value: Any?) {
    if (value is Failure) throw value.exception
}

/**
 * Rounds to `digits` significant digits, HALF_UP, from the double's decimal text. The scale is the
 * count of digits after the point once trailing zeros are stripped, floored at 0. For 1234.567
 * with 3 digits: 1.23E+3 has scale -1, floored to 0, so it formats 1230.0 with 0 decimals. For
 * 0.012345 with 2 digits: 0.012 gives scale 3. Zero skips rounding, and digits 0 means unlimited
 * precision in MathContext.
 */
fun formatSignificant(value: Double, digits: Int, locale: Int): String {
    return if (value == 0.0) {
        formatToSymbols(0.0, 0, locale)
    } else {
        val decimal = BigDecimal(value.toString())
            .round(MathContext(digits, RoundingMode.HALF_UP))
        val scale = Math.max(
            0,
            (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros()).scale()
        )
        formatToSymbols(decimal.toDouble(), scale, locale)
    }
}

/**
 * Names must be non-empty and use only printable ASCII from '!' to '~', so space and tab are
 * refused. Codes are shown with at least two hex digits: a tab at index 3 reports "0x09 at 3".
 */
fun checkHeaderName(name: String) {
    require(name.length > 0) { "name is empty" }
    for (i in name.indices) {
        val c = name[i]
        if (c !in '!'..'~') {
            val hex = c.code.toString(16)
            throw IllegalArgumentException(
                "Unexpected char 0x" + (if (hex.length < 2) "0$hex" else hex) + " at " + i + " in header name: " + name
            )
        }
    }
}

/**
 * Values may be empty and may contain tab, space and printable ASCII. The message leaves out the
 * value when HeaderUtils.isSensitiveHeader(name) is true.
 */
fun checkHeaderValue(value: String, name: String) {
    for (i in value.indices) {
        val c = value[i]
        if (c != '\t' && c !in ' '..'~') {
            val hex = c.code.toString(16)
            throw IllegalArgumentException(
                "Unexpected char 0x" + (if (hex.length < 2) "0$hex" else hex) + " at " + i + " in " + name + " value" +
                        (if (HeaderUtils.isSensitiveHeader(name)) "" else ": $value")
            )
        }
    }
}

/**
 * Returns the first of four settings actions that resolves: app details, app settings, manage
 * applications, then general settings. The last one is returned unchecked. Only the first intent
 * carries the package URI and extras. Permission extras are added when the list is non-empty and
 * one of the first two PermissionHelper.permissions entries gives a non-empty isPermissionDeclared
 * result. The Bundle needs an ArrayList, so other lists are copied.
 */
fun buildAppSettingsIntent(context: Context, permissions: List<String>?): Intent {
    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
    intent.data = IntentUtils.getPackageUri(context)
    if (permissions != null && permissions.isNotEmpty()) {
        val candidates = PermissionHelper.permissions
        for (i in 0 until 2) {
            if (TextUtils.isEmpty(PermissionHelper.isPermissionDeclared(candidates[i]))) {
                continue
            }
            val bundle = Bundle()
            bundle.putStringArrayList(
                "permissionList",
                if (permissions is ArrayList) permissions else ArrayList(permissions)
            )
            intent.putExtras(bundle)
            intent.putExtra("isGetPermission", true)
            break
        }
    }
    if (IntentUtils.canResolve(context, intent)) {
        return intent
    }
    val settingsIntent = Intent("android.settings.APPLICATION_SETTINGS")
    if (IntentUtils.canResolve(context, settingsIntent)) {
        return settingsIntent
    }
    val manageIntent = Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS")
    return if (IntentUtils.canResolve(context, manageIntent)) {
        manageIntent
    } else {
        Intent("android.settings.SETTINGS")
    }
}

/**
 * Returns the stored device_id when it is non-empty, otherwise the registry's id for a non-empty
 * "aid" that has an entry. "" means device info exists but no id was found. Null means there is no
 * device info, or an exception occurred.
 */
fun getDeviceId(): String? {
    val deviceInfo = Preferences.getDeviceInfo() ?: return null
    try {
        val deviceId = deviceInfo.getString("device_id")
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId
        }
        val aid = deviceInfo.getString("aid")
        if (!TextUtils.isEmpty(aid) && DeviceIdRegistry.get(aid) != null) {
            return DeviceIdRegistry.get(aid).getDeviceId()
        }
        return ""
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/**
 * When both intents resolve, the security-center launch intent is nested as the "sub_intent_key"
 * extra of the deepest intent inside the permission-editor intent, and the editor is returned.
 * When only the editor resolves, the editor is returned; when only the launch intent resolves, the
 * launch intent is returned; when neither resolves, the result is null.
 */
fun buildMiuiPermissionIntent(context: Context): Intent? {
    var intent: Intent? = Intent()
        .setAction("miui.intent.action.APP_PERM_EDITOR")
        .putExtra("extra_pkgname", context.packageName)
    var securityIntent: Intent? = context.packageManager.getLaunchIntentForPackage("com.miui.securitycenter")
    if (!IntentUtils.canResolve(context, securityIntent)) {
        securityIntent = null
    }
    if (!IntentUtils.canResolve(context, intent)) {
        intent = null
    }
    if (IntentUtils.canResolve(context, securityIntent)) {
        if (intent != null || securityIntent == null) {
            if (securityIntent != null) {
                DiagnosticsUtils.findDeepestIntent(intent).putExtra("sub_intent_key", securityIntent)
            }
            securityIntent = intent
        }
        intent = securityIntent
    }
    return intent
}

/**
 * Returns the 32-character lowercase hex MD5 of the string's UTF-8 bytes, the Kotlin default for
 * toByteArray. Each byte is written as two nibbles, high nibble first, and masking with 0xF undoes
 * sign extension, so byte -1 becomes "ff". Null input throws inside the try and yields null.
 */
fun md5Hex(input: String?): String? {
    try {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(input!!.toByteArray())
        val bytes = digest.digest()
        if (bytes.isNotEmpty()) {
            val digits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
            val chars = CharArray(bytes.size * 2)
            var index = 0
            for (byte in bytes) {
                val b = byte.toInt()
                chars[index++] = digits[(b ushr 4) and 0xF]
                chars[index++] = digits[b and 0xF]
            }
            return String(chars)
        }
    } catch (ignored: Throwable) {
    }
    return null
}

/**
 * Defaults are applied before configure runs, so the lambda only has to change what differs; the
 * builder's final values are then copied into the config.
 */
fun createDefaultStyle(configure: AttributionConfigBuilder.() -> Unit): AttributionConfig {
    val builder = AttributionConfigBuilder()
    builder.enabled = true
    builder.iconColor = android.graphics.Color.parseColor("#FF1E8CAB")
    builder.position = 8388691
    builder.marginLeft = 92.0f
    builder.marginTop = 4.0f
    builder.marginRight = 4.0f
    builder.marginBottom = 4.0f
    builder.clickable = true
    builder.configure()
    return AttributionConfig(
        builder.enabled,
        builder.iconColor,
        builder.position,
        builder.marginLeft,
        builder.marginTop,
        builder.marginRight,
        builder.marginBottom,
        builder.clickable,
    )
}

@Composable
fun BackPressHandler(
    enabled: Boolean,
    onBack: () -> Unit
) {
    // The callback is created once, and rememberUpdatedState lets it call the latest onBack
    // without being rebuilt on recomposition.
    val currentOnBack = rememberUpdatedState(onBack)
    val backCallback = remember {
        BackCallback(enabled, currentOnBack)
    }
    // Runs after each successful composition, so the enabled flag follows the parameter.
    SideEffect {
        backCallback.isEnabled = enabled
    }
    // Throws IllegalStateException when no dispatcher owner is in the composition.
    val dispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
        "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
    }.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    // Registering with the lifecycle owner ties the callback to that lifecycle. The callback is
    // re-registered when the owner or dispatcher changes and removed when this leaves the
    // composition.
    DisposableEffect(lifecycleOwner, dispatcher) {
        dispatcher.addCallback(lifecycleOwner, backCallback)
        onDispose { backCallback.remove() }
    }
}

@Composable
fun MapboxLineLayer(
    points: List<DoubleArray>,
    color: Color,
    width: Dp,
    lineDash: List<Double>
) {
    // Each point is read as [latitude, longitude] and swapped for fromLngLat, so [31.2, 121.5]
    // becomes longitude 121.5, latitude 31.2.
    val coordinates = points.map { Point.fromLngLat(it[1], it[0]) }
    val sourceData = LineSourceData(LineString.fromLngLats(coordinates))
    val sourceId = remember { SourceIds.generate() }
    // The saved state keeps its first sourceData across recompositions and recreation, so new
    // points reach it only through the effects below.
    val sourceState = rememberSaveable(saver = SourceState.saver) {
        SourceState(sourceId, sourceData)
    }
    LaunchedEffect(points.size) {
        sourceState.data = sourceData
    }
    LaunchedEffect(points) {
        sourceState.data = sourceData
    }
    val layerConfig = LineLayerConfig()
    layerConfig.lineJoin = LineJoinValue.ROUND
    layerConfig.lineColor = LineColorValue(color)
    layerConfig.lineWidth = LineWidthValue(width)
    // An empty dash list falls back to the initial dash value, which draws a solid line.
    layerConfig.lineDash =
        if (lineDash.isEmpty()) LineDashValue.INITIAL
        else LineDashValue(ValueConverter.toValue(lineDash))
    PolylineLayer(sourceState, null, layerConfig)
}

@Composable
fun MapboxMapComposeNode(
    state: MapNodeState,
    options: MapNodeOptions
) {
    // The cast fails unless this is composed under a MapApplier. The factory runs once, and the
    // update lambdas assign state and options again whenever new values are passed in.
    val mapApplier = currentComposer.applier as MapApplier
    ComposeNode<MapRootNode, MapApplier>(
        factory = { MapRootNode(mapApplier, state, options) },
        update = {
            update(state) { this.state = it }
            update(options) { this.options = it }
        },
    )
}

/**
 * Scale-bar defaults are applied before configure runs; continuousRendering is not set here, so it
 * keeps the builder's own default unless the lambda sets it.
 */
fun createDefaultTextStyle(configure: ScaleBarConfigBuilder.() -> Unit): ScaleBarConfig {
    val builder = ScaleBarConfigBuilder()
    builder.enabled = true
    builder.position = 8388659
    builder.marginLeft = 4.0f
    builder.marginTop = 4.0f
    builder.marginRight = 4.0f
    builder.marginBottom = 4.0f
    builder.textColor = -16777216
    builder.primaryColor = -16777216
    builder.secondaryColor = -1
    builder.borderWidth = 2.0f
    builder.height = 2.0f
    builder.textBarMargin = 8.0f
    builder.textBorderWidth = 2.0f
    builder.textSize = 8.0f
    builder.isMetricUnits = true
    builder.refreshInterval = 15L
    builder.showTextBorder = true
    builder.ratio = 0.5f
    builder.configure()
    return ScaleBarConfig(
        builder.enabled,
        builder.position,
        builder.marginLeft,
        builder.marginTop,
        builder.marginRight,
        builder.marginBottom,
        builder.textColor,
        builder.primaryColor,
        builder.secondaryColor,
        builder.borderWidth,
        builder.height,
        builder.textBarMargin,
        builder.textBorderWidth,
        builder.textSize,
        builder.isMetricUnits,
        builder.refreshInterval,
        builder.showTextBorder,
        builder.ratio,
        builder.continuousRendering,
    )
}

@Composable
fun StyleSlot(name: String, content: (@Composable () -> Unit)?) {
    (currentComposer.applier as? MapApplier)?.let {
        val slotFactory = remember(name) { { SlotNode(name) } }
        ComposeNode<SlotNode, MapApplier>(
            factory = slotFactory,
            update = {},
        ) {
            content?.invoke()
        }
    } ?: throw IllegalStateException("Illegal use of StyleSlot composable outside of MapboxMapComposable")
}

@Composable
fun VrLineLayer(
    points: List<DoubleArray>,
    mapType: MapProvider,
    color: Color = MaterialTheme.colorScheme.primary,
    width: Dp = 4.dp,
    lineDash: List<Double> = emptyList()
) {
    // At least two points are needed, and an empty first point also draws nothing. The HUAWEI
    // provider and any unlisted provider draw nothing either.
    if (points.size <= 1 || points[0].isEmpty()) return
    when (mapType) {
        MapProvider.MAPBOX -> MapboxLineLayer(points, color, width, lineDash)
        MapProvider.TENCENT -> TencentLineLayer(points, color, width, lineDash)
        MapProvider.BAIDU -> BaiduLineLayer(points, color, width, lineDash)
        MapProvider.HUAWEI -> {}
        else -> {}
    }
}

/**
 * Used heap (total minus free) is divided by the cached max heap at scale 4 with BigDecimal
 * rounding mode 4 (HALF_UP), then scaled to percent. For example, 64 MiB used of 256 MiB gives
 * 0.2500, so 25.0.
 */
fun getMemoryUsagePercent(): Float {
    val usedMemory = BigDecimal(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())
    var maxMemory = maxMemoryBytes
    if (maxMemory == -1L) {
        maxMemory = Runtime.getRuntime().maxMemory()
        maxMemoryBytes = maxMemory
    }
    return usedMemory.divide(BigDecimal(maxMemory), 4, 4).toDouble().toFloat() * 100f
}

fun describeAnrInfo(processError: ActivityManager.ProcessErrorStateInfo): String {
    // When the flag com.apm.insight.g_2.u is false, only a placeholder block without process data
    // is returned.
    if (!com.apm.insight.g_2.u) {
        return "|------------- processErrorStateInfo--------------|\n" +
                "disable anr info\n" +
                "\"-----------------------end----------------------------\""
    }
    return "|------------- processErrorStateInfo--------------|\n" +
            "condition: " + processError.condition + "\n" +
            "processName: " + processError.processName + "\n" +
            "pid: " + processError.pid + "\n" +
            "uid: " + processError.uid + "\n" +
            "tag: " + processError.tag + "\n" +
            "shortMsg : " + processError.shortMsg + "\n" +
            "longMsg : " + processError.longMsg + "\n" +
            "-----------------------end----------------------------"
}
