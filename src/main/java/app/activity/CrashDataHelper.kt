/*
 * Bundles several unrelated helpers into one class, choosing the behaviour by the integer `type`
 * each constructor passes on and keeping each helper's state in the untyped slots first, second
 * and third. The crash-report path runs through assemble and afterAssemble, which add fields to a
 * CrashBody step by step and then write each step's JSON to disk. Other methods build common
 * request parameters, resolve and cache device and client ids, match emoji sequences, dispatch
 * lifecycle events, place map layers and fill a platform notification builder. Each method casts
 * the slots to the types its matching constructor stored, so it only works on an instance built by
 * that constructor. The companion object's caches are shared by every instance for the life of the
 * process.
 */
package app.activity

import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.pm.PackageInfo
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils

import androidx.compose.ui.focus.Throwables
import androidx.fragment.app.DispatchRunnable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LifecycleService

import apmcrash.ApmCrashConfig
import applog.AppLogConfig
import applogconfig.AppLogInitConfig
import bytes.ByteString
import callbacks.SwitchCallback
import collection.ArraySet
import com.apm.insight.ApmGlobal
import com.apm.insight.CrashType
import com.apm.insight.ICommonParams
import com.apm.insight.MonitorEntry
import com.apm.insight.Npth
import com.apm.insight.nativecrash.NativeImpl
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleManager
import common.CatchReporter
import common.FileUtils
import core.CrashCore
import crash.CrashBodyCallback
import crash.LaunchInfo
import crashbody.CrashBody
import crashbody.CrashRegistry
import crashfiles.CrashFiles
import daynight.TwilightState
import emoji.EmojiMetadata
import emoji.EmojiNode
import emoji.EmojiSpan
import emoji.GlyphChecker
import emoji.MetadataRepo
import emoji.ProcessCallback
import emoji.ProcessorState
import graphics.GlyphCompat
import helper.ApmHelper
import icons.IconHelper
import inputcontent.ContentInfoSource
import logging.Logger
import looper.LooperMessages
import maplayer.StyleLayer
import multipart.MultipartBody
import nativecrash.NativeHeader
import pkg.PackageUtils
import query.QuerySpec
import rules.CrashRule
import rules.PortraitCounter
import sdk.SdkUtils
import spans.SpanFactory
import stack.StackUtils
import stats.StatsCollector
import storage.CacheLayer
import storage.SpCache
import text.MatcherGroups
import tombstone.TombstoneParser
import util.ApmSettings
import util.ApmUtils
import util.BackgroundTask

import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.UUID
import java.util.regex.Matcher

import org.json.JSONArray
import org.xmlpull.v1.XmlPullParser

/**
 * Slot layout by type: 1 holds a registry, a handler and the last dispatch; 2 a context, params
 * and default params; 3 SQL and bind args; 4 a context, a location manager and a twilight state; 6
 * a matcher and its group view; 8 a context, an SpCache and a CacheLayer; 9 a span factory, a
 * metadata repo and a glyph checker; 15 a tombstone parser, a native header and a directory; 0 a
 * notification builder, its data and an extras bundle.
 */
class CrashDataHelper(
    @JvmField val type: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField var third: Any?
) : ContentInfoSource, CrashBodyCallback {

    /**
     * As a content source, first holds the content URI, second the clip description and third the
     * fallback URI. A nullable `as` cast gives null for an empty slot and throws
     * ClassCastException if the slot holds another type.
     */
    override fun getUri(): android.net.Uri? {
        return first as android.net.Uri?
    }

    /**
     * Nothing to clear: the slots keep their values.
     */
    override fun reset() {}

    override fun getFallbackUri(): android.net.Uri? {
        return third as android.net.Uri?
    }

    /**
     * No strategy object is ever supplied.
     */
    override fun getStrategy(): Any? {
        return null
    }

    override fun getDescription(): android.content.ClipDescription? {
        return second as android.content.ClipDescription?
    }

    /**
     * Called once per step with the same body. Type 11 reads first as the CrashRule, second as the
     * Throwable and third as the crashing Thread, and handles steps 0 and 1. Every other type
     * reads first as the crash directory and second as a thread name, and handles steps 1 to 4.
     * Any other step returns the body unchanged.
     */
    override fun assemble(step: Int, body: CrashBody): CrashBody {
        when (type) {
            11 -> {
                val rule = first as CrashRule
                // Step 1 adds the thread and rule details and step 0 adds the stack and launch
                // data. Any other step falls through untouched.
                if (step != 0) {
                    if (step == 1) {
                        val crashThread = third as Thread?
                        body.put("crash_thread_name", if (crashThread != null) crashThread.name else "")
                        // myTid is the id of the thread running assemble, which need not be the
                        // crashing thread.
                        body.put("tid", android.os.Process.myTid())
                        body.putCustom("portrait_count", PortraitCounter.count.get().toString())
                        body.putCustom("rule_id", rule.id)
                        // rule_id is written through both putCustom and putFilter here, and also
                        // as a plain field at step 0.
                        body.putFilter("rule_id", rule.id)
                    }
                } else {
                    body.put("rule_id", rule.id)
                    body.put("stack", StackUtils.stackTraceOf(second as Throwable?))
                    body.put("crash_time", System.currentTimeMillis())
                    val launchMode = LaunchInfo.launchMode
                    // Launch mode 1 is split by hotLaunch: not hot gives 1, hot gives 2. Any other
                    // mode is copied as is. For example, launchMode 1 with hotLaunch true records
                    // 2, and launchMode 3 records 3.
                    body.put("launch_mode", if (launchMode == 1) (if (!LaunchInfo.hotLaunch) 1 else 2) else launchMode)
                    body.put("launch_time", LaunchInfo.launchTime)
                }
                return body
            }
            else -> {
                // Only step 1 can turn flagValue to "false". flagKey is set only by steps 1 and 3,
                // because steps 2 and 4 and unknown steps return before the final putFilter.
                var flagValue = "true"
                var threadStack: String? = ""
                val threadName = second as String?
                val flagKey: String
                if (step == 1) {
                    val crashType = CrashType.NATIVE
                    val dir = first as File?
                    val array = JSONArray()
                    // Collects the JSON of every monitor whose aid has native crash reporting
                    // enabled. A null entry ends the loop, so any entries after it are skipped.
                    val iterator = CrashRegistry.monitors.iterator()
                    while (iterator.hasNext()) {
                        val monitor = iterator.next() as MonitorEntry? ?: break
                        if (!ApmSettings.isNativeCrashEnabled(monitor.getAid())) {
                            ApmHelper.log("not enable NativeCrash aid: " + monitor.getAid())
                            continue
                        }
                        array.put(monitor.toJson(crashType, null, false))
                    }
                    // all_data.json is written only when at least one monitor qualified. A failed
                    // write is swallowed and does not stop the rest of the step.
                    if (!ApmUtils.isEmpty(array)) {
                        try {
                            FileUtils.writeJsonArray(File(dir, "all_data.json"), array)
                        } catch (ignored: Exception) {
                        }
                    }
                    // The stack lookup runs only for a non-empty thread name. Otherwise java_data
                    // is not added at all.
                    if (threadName != null && threadName.length != 0) {
                        // The label lets the thread-group scan return as soon as it finds a match,
                        // without running the fallback scan below.
                        run lookup@{
                            if (!TextUtils.isEmpty(threadName)) {
                                // The name "main", in any case, maps straight to the main looper's
                                // thread, with no search.
                                if (!"main".equals(threadName, ignoreCase = true)) {
                                    val threadGroup = Looper.getMainLooper().thread.threadGroup
                                    val activeCount = threadGroup.activeCount()
                                    // The array is 1.5 times activeCount because that count is
                                    // only an estimate and threads can start before enumerate. For
                                    // example, 10 active threads give 10/2 + 10 = 15 slots.
                                    // enumerate returns how many slots it actually filled.
                                    val threads = arrayOfNulls<Thread>(activeCount / 2 + activeCount)
                                    val enumerate = threadGroup.enumerate(threads)
                                    for (i in 0 until enumerate) {
                                        val name = threads[i]!!.name
                                        // A thread matches on the exact name, a prefix or a
                                        // suffix, and the first match wins. For example, "worker"
                                        // matches both "worker-3" and "io-worker".
                                        if (!TextUtils.isEmpty(name)
                                            && (name == threadName || name.startsWith(threadName) || name.endsWith(threadName))
                                        ) {
                                            threadStack = StackUtils.formatStack(threads[i]!!.stackTrace)
                                            return@lookup
                                        }
                                    }
                                    // Fallback used when the main thread's group has no match:
                                    // getAllStackTraces covers every live thread. A failure is
                                    // reported and leaves threadStack empty.
                                    try {
                                        for ((thread, trace) in Thread.getAllStackTraces()) {
                                            val name = thread.name
                                            if (name != threadName && !name.startsWith(threadName) && !name.endsWith(threadName)) {
                                                continue
                                            }
                                            threadStack = StackUtils.formatStack(trace)
                                            break
                                        }
                                    } catch (e: Throwable) {
                                        CatchReporter.report("NPTH_CATCH", e)
                                    }
                                } else {
                                    threadStack = StackUtils.formatStack(Looper.getMainLooper().thread.stackTrace)
                                }
                            }
                        }
                        // Written even when nothing matched, in which case java_data is the empty
                        // string.
                        body.put("java_data", threadStack)
                    }
                    if (!Npth.hasCrashWhenNativeCrash()) {
                        flagValue = "false"
                    }
                    flagKey = "crash_after_crash"
                } else {
                    // Step 2 snapshots the looper queue. A single uptime reading is passed to both
                    // current and pending, so the two share one time base.
                    if (step == 2) {
                        val history = LooperMessages.history()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val current = LooperMessages.current(uptimeMillis)
                        val pending = ApmUtils.pendingMessages(uptimeMillis)
                        body.put("history_message", history)
                        body.put("current_message", current)
                        body.put("pending_messages", pending)
                        body.putFilter("disable_looper_monitor", ApmSettings.isLooperMonitorDisabled().toString())
                        body.putFilter("npth_force_apm_crash", ApmCrashConfig.isForced().toString())
                        return body
                    }
                    // Step 4 adds native info and then deletes the native crash directory's files.
                    // Step 3 continues below, and any other step returns unchanged.
                    if (step != 3) {
                        if (step != 4) {
                            return body
                        }
                        ApmHelper.addNativeInfo(ApmGlobal.appContext, body.json)
                        SdkUtils.cleanCrashFiles(CrashFiles.nativeCrashDir(ApmGlobal.appContext), CrashType.NATIVE, "")
                        return body
                    }
                    // All thread stacks are collected only when this setting equals 1. Any other
                    // returned value leaves the body unchanged.
                    if (ApmSettings.getIntSetting("custom_event_settings", "npth_simple_setting", "enable_all_thread_stack_native")
                        != 1
                    ) {
                        return body
                    }
                    body.put("all_thread_stacks", StackUtils.allThreadStacks(null, threadName, null))
                    flagKey = "has_all_thread_stack"
                }
                // Reached only from steps 1 and 3, so the key is either crash_after_crash or
                // has_all_thread_stack.
                body.putFilter(flagKey, flagValue)
                return body
            }
        }
    }

    /**
     * Type 11 does nothing here. Other types save each step's JSON beside the file in third, with
     * the step number as a suffix: a file named dump at step 2 becomes dump.2. An empty JSON
     * object writes nothing. Only IOException is caught, so other exceptions, such as a bad cast
     * of third, propagate.
     */
    override fun afterAssemble(step: Int, body: CrashBody): CrashBody {
        when (type) {
            11 -> {
            }
            else -> {
                try {
                    val json = body.json
                    if (json.length() > 0) {
                        val path = (third as File).absolutePath + "." + step
                        FileUtils.writeJsonObject(File(path), json)
                    }
                } catch (e: IOException) {
                    CatchReporter.report("NPTH_CATCH", e)
                }
                // After step 0, every key of MonitorEntry.instances is registered with the
                // CrashCore tracker.
                if (step == 0) {
                    val core = CrashCore.getInstance()
                    try {
                        val instances = MonitorEntry.instances
                        if (instances != null) {
                            // Each key is cast to String. A non-String key throws, which stops
                            // registration of the remaining keys and is reported below.
                            for (key in (instances as Map<*, *>).keys) {
                                core.tracker.register(key as String)
                            }
                        }
                    } catch (e: Throwable) {
                        CatchReporter.report("NPTH_CATCH", e)
                    }
                }
            }
        }
        return body
    }

    /**
     * Static state shared by every instance. Once a non-empty device id or client udid is cached,
     * it is returned for the rest of the process without a new lookup.
     */
    companion object {
        @JvmField
        var instance: CrashDataHelper? = null
        @JvmField
        var cachedDeviceId: String? = null
        @JvmField
        var cachedClientUdid: String? = null
        @Volatile
        @JvmField
        var volatileCache: String? = null

        /**
         * Deletes a whole EmojiSpan in one keystroke when backspace or forward delete touches it.
         * Returns true only when it deleted something, so the caller can consume the key event.
         */
        @JvmStatic
        fun deleteSpanAtCursor(
            editable: android.text.Editable,
            event: android.view.KeyEvent,
            forwardDelete: Boolean
        ): Boolean {
            // Any modifier key held leaves the edit to the default handling.
            if (!android.view.KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                return false
            }
            val selectionStart = android.text.Selection.getSelectionStart(editable)
            val selectionEnd = android.text.Selection.getSelectionEnd(editable)
            // Works only with a collapsed cursor. A range selection or a missing selection (-1)
            // returns false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                val spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
                if (spans != null && spans.isNotEmpty()) {
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        // A span is removed when forward delete sits at its start, backspace sits
                        // at its end, or the cursor is strictly inside it. For example, with a
                        // span over [4,6) and the cursor at 6, backspace deletes chars 4 to 6,
                        // while forward delete leaves this span alone.
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd)
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * For type 2: first is the Context, second the primary ICommonParams and third the optional
     * default ICommonParams. It starts from the default map, or a new HashMap, and overlays the
     * primary map, so primary keys win on conflicts. Missing version fields are then filled from
     * package info or BuildConfig.
     */
    fun buildCommonParams(): MutableMap<String, Any?> {
        var ret: MutableMap<String, Any?>? = null
        var lastError: Throwable? = null
        try {
            val default: ICommonParams? = third as ICommonParams?
            ret = if (default != null) default.commonParams else HashMap<String, Any?>()
            // putAll is applied to the map the default params returned.
            ret!!.putAll((second as ICommonParams).commonParams)
        } catch (e: Throwable) {
            lastError = e
        }

        // ret is null only if something threw before it was assigned. If putAll throws after
        // assignment, the partly filled map is kept and the error is not recorded.
        if (ret == null) {
            ret = HashMap<String, Any?>(4)
            // If we have an error, put it inside
            if (lastError != null) {
                try {
                    ret.put("err_info", StackUtils.stackTraceOf(lastError))
                } catch (ignored: Throwable) {
                }
            }
        }

        val context: Context = first as Context
        // Version fields are filled when the map is empty, when app_version and version_name are
        // both absent, or when version_code or update_version_code is absent. Otherwise only the
        // manifest version check below runs.
        if (ret.isEmpty() || (!ret.containsKey("app_version") && !ret.containsKey("version_name")) || !ret.containsKey(
                "version_code"
            ) || !ret.containsKey(
                "update_version_code"
            )
        ) {
            try {
                val packageInfo: PackageInfo = PackageUtils.getPackageInfo(context, context.packageName, 0)

                // Package info overwrites version_name and version_code even if the params already
                // had them.
                ret.put("version_name", packageInfo.versionName)
                ret.put("version_code", packageInfo.versionCode)

                // update_version_code comes from the UPDATE_VERSION_CODE meta-data, or else copies
                // version_code. For example, versionCode 120 with no meta-data gives 120.
                if (ret["update_version_code"] == null) {
                    val metaData = packageInfo.applicationInfo!!.metaData
                    val updateVersionCode = if (metaData != null) {
                        metaData["UPDATE_VERSION_CODE"]
                    } else {
                        null
                    }
                    if (updateVersionCode == null) {
                        ret["update_version_code"] = ret["version_code"]
                    } else {
                        ret["update_version_code"] = updateVersionCode
                    }
                }

            } catch (packageError: Throwable) {
                // Runs when package info fails: it reads the VERSION_NAME and VERSION_CODE static
                // fields of the app's BuildConfig by reflection. Each Field is cached in ApmHelper
                // and looked up only while it is still null.
                val buildCfgClz = ApmHelper.buildConfigClass(context)
                if (ApmHelper.versionNameField == null && buildCfgClz != null) {
                    try {
                        ApmHelper.versionNameField = buildCfgClz.getDeclaredField("VERSION_NAME")
                    } catch (ignored: NoSuchFieldException) {
                    }
                }
                val nameField = ApmHelper.versionNameField
                var vn = ""
                if (nameField != null) {
                    vn = try {
                        nameField.get(null).toString()
                    } catch (ignored: Throwable) {
                        ""
                    }
                }
                ret!!.put("version_name", vn)
                val buildCfgClz2: Class<*>? = ApmHelper.buildConfigClass(context)
                if (ApmHelper.versionCodeField == null && buildCfgClz2 != null) {
                    try {
                        ApmHelper.versionCodeField = buildCfgClz2.getDeclaredField("VERSION_CODE")
                    } catch (ignored: NoSuchFieldException) {
                    }
                }
                val codeField = ApmHelper.versionCodeField
                // A missing or unreadable field leaves version_code at -1 and version_name at "".
                var vc = -1
                if (codeField != null) {
                    vc = try {
                        codeField.get(null) as Int
                    } catch (ignored: Throwable) {
                        -1
                    }
                }

                ret!!.put("version_code", vc)
                // An existing update_version_code is kept, so only an absent or null one copies
                // version_code.
                if (ret!!["update_version_code"] == null) {
                    ret!!.put("update_version_code", ret!!["version_code"])
                }
            }
        } else {
            // manifest_version is added only when the manifest's version name differs from
            // BuildConfig.VERSION_NAME. A null BuildConfig value counts as different. Any failure,
            // such as a missing BuildConfig class, skips the check silently.
            try {
                val manifestVersion = PackageUtils.getManifestVersionName(context)
                val buildConfigVersion = Class.forName(context.packageName + ".BuildConfig")
                    .getDeclaredField("VERSION_NAME").get(null) as String?
                if (manifestVersion != null && manifestVersion != buildConfigVersion) {
                    ret.put("manifest_version", manifestVersion)
                }
            } catch (ignored: Throwable) {
            }
        }

        return ret!!
    }

    /**
     * For type 8: first is the Context, second the SpCache and third the CacheLayer. When android
     * ids are allowed, it reads the Settings.Secure android_id, caching it in the
     * _apm_global_cache preferences, and then hands the value to finishDeviceId.
     */
    fun getDeviceId2(): String? {
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId
        }

        var deviceId: String? = ""

        if (AppLogConfig.allowAndroidId) {
            val context: Context = first as Context
            try {
                // The preferences are obtained while holding the SpCache class lock, the same lock
                // other code can take on that class object.
                val sharedPreferences = synchronized(SpCache::class.java) {
                    context.getSharedPreferences("_apm_global_cache", 0)
                }
                var value = sharedPreferences.getString("Secure.getString_android_id", null)

                // The system setting is queried only when nothing is cached. Only a non-empty
                // result is stored, and commit writes it synchronously.
                if (TextUtils.isEmpty(value)) {
                    value = Settings.Secure.getString(context.contentResolver, "android_id")
                    if (!TextUtils.isEmpty(value)) {
                        sharedPreferences.edit().putString("Secure.getString_android_id", value).commit()
                    }
                }

                deviceId = value

            } catch (e: Exception) {
                e.printStackTrace()
                // A failure passes null on, so finishDeviceId checks null with SdkUtils.isValidId
                // instead of using a partial value.
                return finishDeviceId(null)
            }
        }

        // When android ids are not allowed, the empty string is passed on and checked the same
        // way.
        return finishDeviceId(deviceId)
    }

    /**
     * A valid id that is not the excluded literal is resolved through the SpCache in second. Any
     * other value falls back to a random id stored as openudid. A non-empty result is cached
     * statically.
     */
    private fun finishDeviceId(initial: String?): String? {
        var deviceId = initial
        try {
            // An id equal to this literal is handled exactly like an invalid one.
            if (SdkUtils.isValidId(deviceId) && "9774d56d682e549c" != deviceId) {
                val cache = second as SpCache
                // The resolved value replaces the id, even if it is null.
                deviceId = cache.resolve(null, deviceId, SwitchCallback(cache, 8)) as String?
            } else {
                // No usable android id: fall back to a random id persisted as openudid
                val sp =
                    (first as Context).getSharedPreferences("snssdk_openudid", Context.MODE_PRIVATE)
                val stored = sp.getString("openudid", null)

                if (!SdkUtils.isValidId(stored)) {
                    // BigInteger(80, random) gives a non-negative value of up to 80 bits, which is
                    // at most 20 hex digits.
                    val random = SecureRandom()
                    var generated = BigInteger(80, random).toString(16)

                    if (generated[0] == '-') {
                        generated = generated.substring(1)
                    }

                    // Short ids are left-padded with 'F' to 13 chars. For example, "3a9" becomes
                    // ten Fs followed by "3a9".
                    var padding = 13 - generated.length
                    if (padding > 0) {
                        val sb = StringBuilder()
                        while (padding > 0) {
                            sb.append('F')
                            padding--
                        }
                        generated = sb.append(generated).toString()
                    }

                    // commit persists the new id synchronously, so later calls and restarts read
                    // the same openudid.
                    val e = sp.edit()
                    e.putString("openudid", generated)
                    e.commit()
                    deviceId = generated
                } else {
                    // An already stored openudid is pushed into the CacheLayer in third and
                    // returned as is. The result of resolve is not used.
                    val layer = third as CacheLayer
                    layer.resolve(stored, null, SwitchCallback(layer, 8))
                    deviceId = stored
                }
            }
        } catch (e: Exception) {
            // An exception is logged, and deviceId keeps whatever value it had when the failure
            // happened.
            Logger.error("", e)
        }

        if (!TextUtils.isEmpty(deviceId)) {
            deviceId = deviceId + ""
        }

        // Only a non-empty id is cached, so an empty result triggers a full lookup again on the
        // next call.
        if (!TextUtils.isEmpty(deviceId)) {
            cachedDeviceId = deviceId
        }
        return deviceId
    }

    /**
     * Returns "4444" only when second is not an ICommonParams or reading its params throws. A
     * missing aid gives "null", because null.toString() returns that string.
     */
    fun getAidString(): String {
        return try {
            (second as ICommonParams).commonParams["aid"].toString()
        } catch (e: Throwable) {
            "4444"
        }
    }

    /**
     * For type 8: it returns the cached udid, or else reads clientudid from the openudid
     * preferences. An invalid stored value is replaced by a new random UUID committed
     * synchronously, while a valid one is also stored into the CacheLayer in third. Any exception
     * returns "" without caching.
     */
    fun getClientUdid(): String? {
        if (!TextUtils.isEmpty(cachedClientUdid)) {
            return cachedClientUdid
        } else {
            var clientUdid: String?
            try {
                val context = first as Context
                val sp = context.getSharedPreferences("snssdk_openudid", Context.MODE_PRIVATE)
                clientUdid = sp.getString("clientudid", null)
                if (!SdkUtils.isValidId(clientUdid)) {
                    clientUdid = UUID.randomUUID().toString()
                    val e = sp.edit()
                    e.putString("clientudid", clientUdid)
                    e.commit()
                } else {
                    (third as CacheLayer).store(clientUdid, null)
                }
                if (!TextUtils.isEmpty(clientUdid)) {
                    clientUdid = "" + clientUdid
                }
                cachedClientUdid = clientUdid
            } catch (t: Exception) {
                Logger.error("", t)
                return ""
            }
            return clientUdid
        }
    }

    /**
     * Adds the Int 4444 only when aid is absent or null. getAidString falls back to the String
     * "4444", so the two types differ.
     */
    fun getCommonParamsWithAid(): MutableMap<String, Any?> {
        val params = buildCommonParams()
        val aid = params["aid"]
        if ((if (aid != null) aid.toString() else null) == null) {
            params["aid"] = 4444
        }
        return params
    }

    /**
     * Any failure, including second not being an ICommonParams, gives "" instead of throwing.
     */
    fun getDeviceIdOrEmpty(): String? {
        return try {
            (second as ICommonParams).deviceId
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * The low two bits of glyphState cache the check: 0 means unchecked, 1 means no glyph and 2
     * means a glyph exists. Bit value 4 is preserved. For example, state 4 with a glyph found
     * becomes 4 or 2 = 6, and 6 and 3 == 2 returns true. The paint lookup runs only while the bits
     * are 0.
     */
    fun hasEmojiGlyph(sequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        if (metadata.glyphState and 3 == 0) {
            val glyphChecker = third as GlyphChecker

            val item = metadata.metadataItem()
            val offset = item.offset(8)
            if (offset != 0) {
                (item.buffer as ByteBuffer).getShort(offset + item.position)
            }

            // One StringBuilder per thread is reused and cleared before use. Chars from start up
            // to, but not including, end are copied in.
            val builderHolder = GlyphChecker.stringBuilder as ThreadLocal<StringBuilder>
            if (builderHolder.get() == null) {
                builderHolder.set(StringBuilder())
            }
            val builder = builderHolder.get()!!
            builder.setLength(0)

            var i = start
            while (i < end) {
                builder.append(sequence[i])
                ++i
            }

            // Uses the glyph checker's TextPaint, so type 9 must have put a GlyphChecker in third.
            val ret = GlyphCompat.hasGlyph(
                glyphChecker.textPaint, builder.toString()
            )

            metadata.glyphState = metadata.glyphState and 4 or if (ret) 2 else 1
        }

        return (metadata.glyphState and 3 == 2)
    }

    /**
     * For type 1: first is the LifecycleRegistry, second the Handler and third the last posted
     * dispatch. Any earlier dispatch is run directly on the calling thread before the new one is
     * created. The new one goes to the front of the handler's queue and is kept in third.
     */
    fun postFragmentTask(event: Lifecycle.Event) {
        val lastDispatch = third as DispatchRunnable?
        lastDispatch?.run()
        val registry = first as LifecycleRegistry
        val dispatch = DispatchRunnable(registry, event)
        third = dispatch
        (second as Handler).postAtFrontOfQueue(dispatch)
    }

    /**
     * For type 9: it walks the MetadataRepo trie from startIndex and passes each matched emoji
     * range to q.handleEmoji. It stops at endIndex, after maxMatch matches, or once handleEmoji
     * returns false, and then returns q.result. With replaceAll false, emoji the font can already
     * draw are skipped. startIndex must be a valid index of input, because the first code point is
     * read before any bounds check.
     */
    fun processEmojiSequence(
        input: CharSequence, startIndex: Int, endIndex: Int, maxMatch: Int, replaceAll: Boolean, q: ProcessCallback
    ): Any? {
        val state =
            ProcessorState((second as MetadataRepo).rootNode)
        var index = startIndex
        var codepoint = Character.codePointAt(input, index)

        var select = true
        var matchedCount = 0

        // Each pass starts a new candidate at index. The outer loop repeats only through
        // continue@main. Once the inner loop exits, the trailing check runs and the method
        // returns.
        main@ while (true) {
            val sequenceStart = index
            while (index < endIndex && matchedCount < maxMatch && select) {
                val children = state.currentNode.children
                val glyph = if (children == null) null else children.get(codepoint) as EmojiNode?

                // 1: no match, restart after the first code point; 2: keep consuming; 3: emit the matched emoji
                val action: Int
                // Mode 2 means a match is in progress. Outside a match, a code point with no child
                // restarts the scan and one with a child starts a match of length 1.
                if (state.mode != 2) {
                    if (glyph == null) {
                        state.reset()
                        action = 1
                    } else {
                        state.mode = 2
                        state.currentNode = glyph
                        state.matchLength = 1
                        action = 2
                    }
                } else if (glyph != null) {
                    state.currentNode = glyph
                    ++state.matchLength
                    action = 2
                } else if (codepoint == 0xfe0e) {
                    // text style
                    state.reset()
                    action = 1
                } else if (codepoint != 0xfe0f) {
                    val current = state.currentNode
                    if (current.metadata != null) {
                        if (state.matchLength == 1) {
                            if (!state.isEmojiStyle()) {
                                state.reset()
                                action = 1
                            } else {
                                state.flushNode = state.currentNode
                                state.reset()
                                action = 3
                            }
                        } else {
                            state.flushNode = current
                            state.reset()
                            action = 3
                        }
                    } else {
                        state.reset()
                        action = 1
                    }
                } else {
                    // emoji style
                    action = 2
                }
                // The last code point is recorded for every action, before index moves.
                state.lastCodepoint = codepoint

                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // With replaceAll false, an emoji the font can draw is skipped and not
                        // counted toward maxMatch.
                        if (!replaceAll && hasEmojiGlyph(input, sequenceStart, index, state.flushNode.metadata)) {
                            continue@main
                        }
                        select = q.handleEmoji(input, sequenceStart, index, state.flushNode.metadata)
                        ++matchedCount
                        continue@main
                    }
                    index += Character.charCount(codepoint)
                    if (index < endIndex) {
                        codepoint = Character.codePointAt(input, index)
                    }
                    continue
                }
                // On no match, the scan restarts one code point after the candidate's start. For
                // example, if "AB" began a match that failed at B, the next pass starts at B.
                // Surrogate pairs advance by two chars.
                index = Character.charCount(Character.codePointAt(input, sequenceStart)) + sequenceStart
                if (index < endIndex) {
                    codepoint = Character.codePointAt(input, index)
                }
                continue@main
            }

            // A match still open when the inner loop exits gets the same emit rules. This applies
            // only if the limits were not reached and the callback had not declined. The
            // callback's return value is not used here.
            if (state.mode == 2 && state.currentNode.metadata != null
                && (state.matchLength > 1 || state.isEmojiStyle()) && matchedCount < maxMatch && select
                && (replaceAll || !hasEmojiGlyph(input, sequenceStart, index, state.currentNode.metadata))
            ) {
                q.handleEmoji(input, sequenceStart, index, state.currentNode.metadata)
            }

            return q.result
        }
    }

    /**
     * In LayerPosition, second is the layer id to place above and third the id to place below.
     * second wins if both are set, and with neither set the layer is bound with no position.
     */
    fun addLayerWithPosition(layer: StyleLayer) {
        if (second as String? != null) {
            layer.bindTo(first as MapboxStyleManager, LayerPosition(second as String?, null, null))
        } else if (third as String? != null) {
            layer.bindTo(first as MapboxStyleManager, LayerPosition(null, third as String?, null))
        } else {
            layer.bindTo(first as MapboxStyleManager, null)
        }
    }

    /**
     * Flag 13 leaves every slot null. Any other flag gets a random
     * UUID boundary in first, the MIXED type in second and an empty parts list in third.
     */
    constructor(flag: Int) : this(flag, null, null, null) {
        when (flag) {
            13 -> return
            else -> {
                val uuid: String = UUID.randomUUID().toString()
                first = ByteString.encodeUtf8(uuid)
                second = MultipartBody.MIXED

                third = ArrayList<Any?>()
            }
        }
    }

    /**
     * Type 6: the MatcherGroups view is built after the primary constructor, so `this` already
     * holds the matcher in first.
     */
    constructor(matcher: Matcher, inputStr: String) : this(6, matcher, null, null) {
        second = MatcherGroups(this)
    }

    /**
     * Type 1: Handler() binds to the constructing thread's Looper, so this must run on a thread
     * that has one.
     */
    constructor(service: LifecycleService) : this(1, LifecycleRegistry(service), Handler(), null)

    /**
     * Type 3 keeps the SQL string in first and the bind arguments in second.
     */
    constructor(input: QuerySpec) : this(3, input.sql as String?, input.bindArgs as Array<String>?, null)

    /**
     * Type 0: second holds the source data and third collects an extras copy. first becomes a
     * platform Notification.Builder filled from that data.
     */
    constructor(data: NotificationBuilder) : this(0, null, data, Bundle()) {
        ArrayList<Any?>()
        val cxt = data.context
        val channelId = data.channelId
        // From API 26 the builder is created with the channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            first = NotificationApi26.createBuilder(cxt, channelId)
        } else {
            first = Notification.Builder(data.context)
        }

        // Flag bits of the legacy notification feed their matching setters. For example, flags 18
        // (2 + 16) sets ongoing and auto-cancel but not only-alert-once.
        val n = data.notification
        (first as Notification.Builder).setWhen(n.`when`)
            .setSmallIcon(n.icon, n.iconLevel)
            .setContent(n.contentView)
            .setTicker(n.tickerText, null)
            .setVibrate(n.vibrate)
            .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
            .setOngoing(n.flags and 2 != 0)
            .setOnlyAlertOnce(n.flags and 8 != 0)
            .setAutoCancel(n.flags and 16 != 0)
            .setDefaults(n.defaults)
            .setContentTitle(data.contentTitle)
            .setContentText(data.contentText)
            .setContentInfo(null)
            .setContentIntent(data.contentIntent)
            .setDeleteIntent(n.deleteIntent)
            .setFullScreenIntent(null, n.flags and 128 != 0)
            .setNumber(0)
            .setProgress(0, 0, false)

        NotificationApi23.setLargeIcon(first as Notification.Builder?, null)
        (first as Notification.Builder)
            .setSubText(null)
            .setUsesChronometer(false)
            .setPriority(data.priority)

        // Each action gets a builder with only its icon. Its extras mirror the support-library
        // defaults, and the API-gated setters apply the same values on newer platforms.
        for (action in data.actions as ArrayList<NotificationAction>) {
            val icon = action.icon
            val actionBuilder = NotificationApi23.createActionBuilder(
                if (icon != null) IconHelper.toIcon(icon, null) else null, null, null
            )
            val extras = Bundle()
            extras.putBoolean("android.support.allowGeneratedReplies", false)

            if (Build.VERSION.SDK_INT >= 24) {
                NotificationApi24.setAllowGeneratedReplies(actionBuilder, false)
            }
            extras.putInt("android.support.action.semanticAction", 0)

            if (Build.VERSION.SDK_INT >= 28) {
                NotificationApi28.setSemanticAction(actionBuilder, 0)
            }
            if (Build.VERSION.SDK_INT >= 29) {
                NotificationApi29.setContextual(actionBuilder, false)
            }
            if (Build.VERSION.SDK_INT >= 31) {
                NotificationApi31.setAuthenticationRequired(actionBuilder, false)
            }
            extras.putBoolean("android.support.action.showsUserInterface", false)

            NotificationApi20.addExtras(actionBuilder, extras)
            NotificationApi20.addAction(first as Notification.Builder, NotificationApi20.build(actionBuilder))
        }

        // A copy of the caller's extras goes into third, separate from the builder.
        val extras = data.extras
        if (extras != null) {
            (third as Bundle).putAll(extras)
        }

        (first as Notification.Builder).setShowWhen(data.showWhen)
        NotificationApi20.setLocalOnly(first as Notification.Builder, false)
        NotificationApi20.setGroup(first as Notification.Builder, null)
        NotificationApi20.setSortKey(first as Notification.Builder, null)
        NotificationApi20.setGroupSummary(first as Notification.Builder, false)

        NotificationApi21.setCategory(first as Notification.Builder, null)
        NotificationApi21.setColor(first as Notification.Builder, 0)
        NotificationApi21.setVisibility(first as Notification.Builder, 0)
        NotificationApi21.setPublicVersion(first as Notification.Builder, null)
        NotificationApi21.setSound(first as Notification.Builder, n.sound, n.audioAttributes)
        // Before API 28, names from persons are merged with people through an ArraySet, which
        // drops duplicates.
        var people = data.people as ArrayList<String?>?
        val persons = data.persons

        if (Build.VERSION.SDK_INT < 28) {
            val personList: ArrayList<String?>?
            if (persons == null) {
                personList = null
            } else {
                personList = ArrayList(persons.size)
                val iterator = persons.iterator()
                if (iterator.hasNext()) {
                    throw Throwables.unexpectedElement(iterator)
                }
            }

            if (personList != null) {
                if (people == null) {
                    people = personList
                } else {
                    val combinedPeople = ArraySet<String?>(personList.size + people.size)
                    combinedPeople.addAll(personList)
                    combinedPeople.addAll(people)
                    people = ArrayList(combinedPeople)
                }
            }
        }

        if (people != null && !people.isEmpty()) {
            for (person in people) {
                NotificationApi21.addPerson(first as Notification.Builder, person)
            }
        }

        // Invisible actions are stored under android.car.EXTENSIONS, keyed by position ("0", "1",
        // ...), each with its icon resource id or 0 and null title and intent.
        val invisibleActions = data.invisibleActions
        if (invisibleActions.size > 0) {
            if (data.extras == null) {
                data.extras = Bundle()
            }

            var carExtensions: Bundle? = data.extras!!.getBundle("android.car.EXTENSIONS")
            if (carExtensions == null) {
                carExtensions = Bundle()
            }

            // The copy is taken before invisible_actions is added. data.extras and third then get
            // different bundles that share the same actions bundle.
            val carExtensionsCopy = Bundle(carExtensions)
            val actionsBundle = Bundle()

            for (position in 0 until invisibleActions.size) {
                val key = Integer.toString(position)
                val action = invisibleActions[position] as NotificationAction
                val actionBundle = Bundle()
                val icon = action.icon
                actionBundle.putInt("icon", if (icon != null) icon.resId else 0)
                actionBundle.putCharSequence("title", null)
                actionBundle.putParcelable("actionIntent", null)
                val actionExtras = Bundle()
                actionExtras.putBoolean("android.support.allowGeneratedReplies", false)
                actionBundle.putBundle("extras", actionExtras)
                actionBundle.putParcelableArray("remoteInputs", null)
                actionBundle.putBoolean("showsUserInterface", false)
                actionBundle.putInt("semanticAction", 0)

                actionsBundle.putBundle(key, actionBundle)
            }

            carExtensions.putBundle("invisible_actions", actionsBundle)
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle)
            if (data.extras == null) {
                data.extras = Bundle()
            }

            data.extras!!.putBundle("android.car.EXTENSIONS", carExtensions)
            (third as Bundle).putBundle("android.car.EXTENSIONS", carExtensionsCopy)
        }

        // Extras are attached to the builder only from API 24. Below that, they are written only
        // to data.extras and third.
        if (Build.VERSION.SDK_INT >= 24) {
            (first as Notification.Builder).setExtras(data.extras)
            NotificationApi24.setRemoteInputHistory(first as Notification.Builder, null)
        }

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationApi26.setBadgeIconType(first as Notification.Builder, 0)
            NotificationApi26.setSettingsText(first as Notification.Builder, null)
            NotificationApi26.setShortcutId(first as Notification.Builder, null)
            NotificationApi26.setTimeoutAfter(first as Notification.Builder, 0L)
            NotificationApi26.setGroupAlertBehavior(first as Notification.Builder, 0)

            // With a channel id on API 26+, the channel controls sound, vibration and lights, so
            // the builder's values are cleared.
            if (!TextUtils.isEmpty(channelId)) {
                (first as Notification.Builder).setSound(null).setDefaults(0).setLights(0, 0, 0)
                    .setVibrate(null)
            }
        }

        // On API 28+, persons must be non-null, or the !! throws.
        if (Build.VERSION.SDK_INT >= 28) {
            val personIterator = persons!!.iterator()
            if (personIterator.hasNext()) {
                throw Throwables.unexpectedElement(personIterator)
            }
        }

        if (Build.VERSION.SDK_INT >= 29) {
            NotificationApi29.setAllowSystemGeneratedContextualActions(
                first as Notification.Builder, data.allowSystemGeneratedContextualActions
            )
            NotificationApi29.setBubbleMetadata(first as Notification.Builder, null)
        }
    }

    /**
     * Type 8: first is the application context, second an SpCache file named applog_stats_ plus
     * the app id (for example applog_stats_1234), and third the given CacheLayer, linked as that
     * SpCache's next. Each construction also starts a new, unjoined thread running BackgroundTask.
     */
    constructor(application: Application, config: AppLogInitConfig, cacheLayer: CacheLayer) : this(8, null, null, cacheLayer) {
        val context1 = application.applicationContext
        first = context1
        val collector = StatsCollector(1)
        val instanceId = config.settings.appId
        val spFileName = "applog_stats_$instanceId"
        val middleLayer = SpCache(context1, spFileName)
        second = middleLayer
        middleLayer.next = cacheLayer

        val runnable = BackgroundTask(collector, 22)
        val thread = Thread(runnable)
        thread.start()
    }

    /**
     * Type 2: third takes the parent's second, so the parent's params become defaults that
     * commonParams overrides in buildCommonParams. A null parent leaves third null, and the map
     * starts empty.
     */
    constructor(context: Context, commonParams: ICommonParams, parent: CrashDataHelper?) : this(2, context, commonParams, parent?.second as ICommonParams?)

    /**
     * Type 15: third is the crash directory. Each header.bin line of the form key=value becomes a
     * map entry. "a=b=c" is skipped, and so is "abi=", because dropping trailing empties leaves
     * one part. A missing or empty header leaves values unset.
     */
    constructor(file: File) : this(15, null, null, file) {
        CrashFiles.markDir(ApmGlobal.appContext, file.name)
        val header = NativeHeader()
        val headerFile = File(file, "header.bin")
        if (headerFile.exists() && headerFile.length() != 0L) {
            val content = NativeImpl.readHeader(headerFile.absolutePath)
            if (content != null) {
                val lines = content.split("\n")
                header.values = HashMap<String, String>()
                for (line in lines) {
                    val parts = line.split("=").dropLastWhile { it.isEmpty() }
                    if (parts.size == 2) {
                        (header.values as HashMap<String, String>).put(parts[0], parts[1])
                    }
                }
            }
        }
        second = header
        val parser = TombstoneParser(file)
        first = parser
        // A valid header with no parsed tombstone content triggers a fresh dump. Any existing
        // tombstone.txt is first renamed with an ".old" suffix, then the new file is parsed.
        if (header.isValid() && parser.content == null) {
            val tombstone = File(file, "tombstone.txt")
            if (tombstone.exists()) {
                tombstone.renameTo(File(tombstone.absoluteFile.toString() + ".old"))
            }
            NativeImpl.dumpTombstone(file)
            parser.parse(File(file, "tombstone.txt"))
        }
    }

    /**
     * Type 4 starts with a fresh TwilightState in third.
     */
    constructor(context: Context, locationManager: LocationManager) : this(4, context, locationManager, TwilightState())

    /**
     * Type 9: each code point sequence is run through processEmojiSequence with maxMatch 1 and
     * replaceAll true, so hasEmojiGlyph is not called. This must happen after the slots are set,
     * because the method reads the repo in second. Each array must be non-empty, since an empty
     * string fails the first codePointAt.
     */
    constructor(repo: MetadataRepo, spanFactory: SpanFactory, glyphChecker: GlyphChecker, sequences: Set<IntArray>) : this(9, spanFactory, repo, glyphChecker) {
        if (!sequences.isEmpty()) {
            for (codepoints in sequences) {
                val sequence = String(codepoints, 0, codepoints.size)
                val callback = SwitchCallback(sequence, 9)
                processEmojiSequence(sequence, 0, sequence.length, 1, true, callback)
            }
        }
    }
}
