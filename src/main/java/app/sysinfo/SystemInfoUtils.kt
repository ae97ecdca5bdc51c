/*
 * Collects device and process diagnostics (CPU time from proc and sysfs files, heap and system
 * memory written into JSON, process name, foreground state), caching several slow lookups in
 * companion fields, and adds small 3x3 matrix helpers and map-related Compose emitters. The memory
 * path starts at putMemoryInfo, which calls putDalvikMemoryInfo, then putSysMemoryInfo and
 * putAppMemoryInfo to fill one JSONObject under separate keys. The Compose functions work only
 * inside a composition whose applier is MapViewApplier or MapApplier, and each emits a node
 * through ComposeNode whose update block pushes later parameter changes into that node. Logging
 * helpers are gated on either g_2.g.isDebugMode or DebugLog.enabled.
 */
package app.sysinfo

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Debug
import android.system.Os
import android.system.OsConstants
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import bars.BarStyle
import builders.MutableListBuilder
import com.apm.insight.g_2
import com.mapbox.bindgen.Value
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.TransitionOptions
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.region.RegionInfoProvider
import diagnostics.DebugLog
import dimens.Dimensions
import extras.Helpers
import grid.Matrix3
import helpers.Conversions
import intents.IntentChecker
import jsonutil.JsonUtils
import layernodes.LayerNode
import lifecycle.ForegroundTracker
import linalg.MatrixMath
import linelayer.LineLayerState
import mapcompose.MapViewApplier
import maps.MapApplier
import mapstyle.LayerIdGenerator
import mapstyle.LayerPositionSlots
import mapstyle.StyleConfigs
import mapstyle.StyleImports
import mapstyle.StyleNode
import org.json.JSONException
import org.json.JSONObject
import ornaments.OrnamentSettings
import ornaments.OrnamentSettingsBuilder
import overlays.CircleNode
import overlays.PolygonNode
import shared.LayerPositioning
import shared.LogHandler
import sources.SourceState
import stats.VisitedRegions
import stylebase.BaseStyle
import stylebinding.MapBinding
import styleconfig.StyleConfigNode
import styleeffects.StyleEffects
import styleenv.StyleEnvironment
import stylescope.StyleContentScope
import tiles.TileMask
import tools.Token
import util.CommonUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.util.Collections
import java.util.Date
import kotlin.reflect.KClass

/**
 * Base type for window styling; subclasses decide how the two bar styles and light flags are
 * applied, while the companion holds the shared static helpers and caches.
 */
abstract class SystemInfoUtils() {

    abstract fun applyWindowStyle(lightAll: BarStyle, lightText: BarStyle, window: Window, view: View, isViewLight: Boolean, isWindowLight: Boolean)

    /**
     * Default does nothing, so subclasses override it only when they must react to a new window.
     */
    open fun onWindowChanged(window: Window) {
    }

    companion object {
        @JvmField
        var cpuCount: Int = 0 // cached CPU count
        @JvmField
        var clockTicks = -1L // cached clock ticks
        @JvmField
        var maxMemoryCache = -1L // cached max memory
        @JvmField
        var processName: String? = null // cached process name
        @JvmField
        var buildConfigClass: Class<*>? = null // cached BuildConfig class
        @JvmField
        var reflectField: Field? = null
        @JvmField
        var reflectFieldSecond: Field? = null
        @JvmField
        var buildConfigChecked = false // whether the BuildConfig lookup has been done
        @JvmField
        var sampleCount = 3
        @JvmField
        var sampleLimit = 3
        @JvmField
        var sampleInterval = 3
        @JvmField
        var httpsScheme = "https://"
        @JvmField
        var appContext: Context? = null
        @JvmField
        var initialized = false
        @JvmField
        var logger = LogHandler(9)
        @JvmField
        val token = Token(1)

        @JvmStatic
        fun debugLog(msg: String?) {
            // A null msg is logged as the text "null", since toString on a null String? gives
            // that.
            if (g_2.g.isDebugMode) {
                Log.d("npth", msg.toString())
            }
        }

        @JvmStatic
        fun logMessage(tag: String, msg: String) {
            // Unlike the debug-gated helpers, this always forwards to the shared logger and leaves
            // any filtering to LogHandler.
            logger.log(tag, msg)
        }

        @JvmStatic
        fun logCatchWarning(t: Throwable?) {
            if (g_2.g.isDebugMode) {
                Log.w("npth", "NPTH Catch Error", t)
            }
        }

        @Throws(JSONException::class)
        @JvmStatic
        fun putSysMemoryInfo(jSONObject: JSONObject, activityManager: ActivityManager) {
            // Fills a fresh object so the system-wide figures sit under their own
            // "sys_memory_info" key and do not mix with the heap figures.
            val jSONObject2 = JSONObject()
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            jSONObject2.put("availMem", memoryInfo.availMem)
            jSONObject2.put("lowMemory", memoryInfo.lowMemory)
            jSONObject2.put("threshold", memoryInfo.threshold)
            jSONObject2.put("totalMem", memoryInfo.totalMem)
            jSONObject.put("sys_memory_info", jSONObject2)
        }

        @JvmStatic
        fun isMainProcess(context: Context): Boolean {
            val name = getProcessName()
            // A colon marks a secondary process such as "pkg:remote", so any such name is rejected
            // before comparing with the package name.
            if (name.contains(":")) {
                return false
            }
            if (name == context.packageName) {
                return true
            }
            // Covers apps whose main process is renamed in the manifest; an empty name from a
            // failed lookup matches neither and gives false.
            return name == context.applicationInfo.processName
        }

        @JvmStatic
        fun buildReadOnlyList(builder: List<*>): MutableListBuilder {
            // Throws ClassCastException for any list that is not a MutableListBuilder; a builder
            // that still has a parent is refused with IllegalStateException.
            val listBuilder = builder as MutableListBuilder
            if (listBuilder.parent != null) {
                throw IllegalStateException()
            }
            listBuilder.checkIsMutable()
            listBuilder.isReadOnly = true
            // An empty builder is swapped for the shared EMPTY instance, so callers must not rely
            // on getting back the same object.
            return if (listBuilder.length <= 0) MutableListBuilder.EMPTY else listBuilder
        }

        @JvmStatic
        fun getCpuTimeInState(): Long {
            var cpuCores: Int
            // The class lock keeps two threads from counting cores at once and from reading a
            // half-written cpuCount.
            synchronized(SystemInfoUtils::class.java) {
                cpuCores = cpuCount

                if (cpuCores == 0) {
                    var bf: BufferedReader? = null
                    try {
                        bf = BufferedReader(FileReader("/proc/cpuinfo"), 50)
                        var count = 0
                        while (true) {
                            val line = bf.readLine() ?: break
                            // Each "processor" line in /proc/cpuinfo stands for one core, so an
                            // eight-core device gives count 8.
                            if (line.startsWith("processor")) {
                                count++
                            }
                        }
                        bf.close()
                        cpuCount = count
                    } catch (th: Throwable) {
                        // Ignore parsing failure
                        try {
                            bf?.close()
                        } catch (ignored: Throwable) {
                        }
                    }
                    cpuCores = cpuCount
                }
            }

            // With no cores counted, -1 tells the caller no figure exists, which differs from a
            // real total of 0.
            if (cpuCores <= 0) {
                return -1
            }

            var totalCpuTime: Long = 0
            for (core in 0 until cpuCores) {
                var bf: BufferedReader? = null
                try {
                    // Cores are read by index 0 up to cpuCores minus 1; a missing file for any
                    // core ends the loop through the catch.
                    bf = BufferedReader(FileReader("/sys/devices/system/cpu/cpu$core/cpufreq/stats/time_in_state"), 50)
                    while (true) {
                        val line = bf.readLine()
                        if (line == null || line.isEmpty()) {
                            break
                        }
                        val segs = line.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }
                        // Only lines with exactly two columns are summed; for example lines
                        // "300000 120" and "1800000 30" add 150 to the total.
                        if (segs.size != 2) {
                            continue
                        }
                        totalCpuTime += segs[1].toLong()
                    }
                    bf.close()
                } catch (th: Throwable) {
                    try {
                        bf?.close()
                    } catch (ignored: Throwable) {
                    }
                    // On a read or parse error the sum gathered so far is returned, so a partial
                    // total cannot be told apart from a full one.
                    return totalCpuTime
                }
            }
            return totalCpuTime
        }

        @JvmStatic
        fun getProcessName(): String {
            // Returns the cached name without a new lookup once a non-empty value is stored.
            if (!TextUtils.isEmpty(processName)) {
                return processName!!
            }
            try {
                // Any error from the lookup is swallowed, leaving the field as it was, and the
                // method falls back to an empty string.
                processName = CommonUtils.getCurrentProcessName()
            } catch (th: Throwable) {
                // Ignore lookup failure
            }
            return processName ?: ""
        }

        @JvmStatic
        fun logInfo(tag: String, msg: String) {
            // Logs at info level only while DebugLog.enabled is on; otherwise the message is
            // dropped.
            if (DebugLog.enabled) {
                Log.i(tag, msg)
            }
        }

        @JvmStatic
        fun multiplyMatrixRows(matrix: FloatArray, x: Float, y: Float, z: Float): FloatArray {
            // Builds a three-element result; each element starts from the entry at first index 0
            // times x and is handed as the last argument to nested MatrixMath.addScaled calls for
            // indices 1 with y and 2 with z.
            return floatArrayOf(
                MatrixMath.addScaled(matrix, 2, 0, z, MatrixMath.addScaled(matrix, 1, 0, y, Matrix3.get(matrix, 0, 0) * x)),
                MatrixMath.addScaled(matrix, 2, 1, z, MatrixMath.addScaled(matrix, 1, 1, y, Matrix3.get(matrix, 0, 1) * x)),
                MatrixMath.addScaled(matrix, 2, 2, z, MatrixMath.addScaled(matrix, 1, 2, y, Matrix3.get(matrix, 0, 2) * x))
            )
        }

        @JvmStatic
        fun diagonalScale(matrix: FloatArray, x: Float, y: Float, z: Float): FloatArray {
            // Entries read with first index 0 are multiplied by x, index 1 by y and index 2 by z,
            // and the nine products are laid out in the order shown, row by row of the second
            // index.
            return floatArrayOf(
                Matrix3.get(matrix, 0, 0) * x, Matrix3.get(matrix, 1, 0) * y, Matrix3.get(matrix, 2, 0) * z,
                Matrix3.get(matrix, 0, 1) * x, Matrix3.get(matrix, 1, 1) * y, Matrix3.get(matrix, 2, 1) * z,
                Matrix3.get(matrix, 0, 2) * x, Matrix3.get(matrix, 1, 2) * y, Matrix3.get(matrix, 2, 2) * z
            )
        }

        @JvmStatic
        fun multiplyMatrixElement(m1: FloatArray, row: Int, m2: FloatArray, col: Int): Float {
            // Combines m1 at column col with m2 at row row for k from 0 to 2, feeding each partial
            // sum into the next addScaled call as its accumulator.
            val first = Matrix3.get(m1, 0, col)
            val sum = Matrix3.get(m2, row, 0) * first
            val second = MatrixMath.addScaled(m2, row, 1, Matrix3.get(m1, 1, col), sum)
            return MatrixMath.addScaled(m2, row, 2, Matrix3.get(m1, 2, col), second)
        }

        @JvmStatic
        fun getBuildConfigClass(context: Context): Class<*>? {
            // The lookup happens at most once per process; after a miss the checked flag keeps
            // later calls from trying again.
            if (buildConfigClass == null && !buildConfigChecked) {
                try {
                    // For a package "com.example" this asks the class loader for
                    // "com.example.BuildConfig".
                    buildConfigClass = Class.forName(context.packageName + ".BuildConfig")
                } catch (e: ClassNotFoundException) {
                    // Ignore if not found
                }
                buildConfigChecked = true
            }
            return buildConfigClass
        }

        @JvmStatic
        fun getJavaClass(kClass: KClass<*>): Class<*> {
            return kClass.java
        }

        @JvmStatic
        fun getBoxedJavaClass(kClass: KClass<*>): Class<*> {
            val clazz: Class<*> = kClass.java
            // Reference types come back unchanged; only primitive classes are mapped to their
            // wrapper type.
            if (!clazz.isPrimitive) {
                return clazz
            }
            // Int::class.java is the primitive class named "int", so it maps to java.lang.Integer;
            // an unknown primitive name returns the class unchanged.
            return when (clazz.name) {
                "boolean" -> java.lang.Boolean::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> Character::class.java
                "short" -> java.lang.Short::class.java
                "int" -> Integer::class.java
                "float" -> java.lang.Float::class.java
                "long" -> java.lang.Long::class.java
                "double" -> java.lang.Double::class.java
                "void" -> Void::class.java
                else -> clazz
            }
        }

        @JvmStatic
        fun getNotificationSettingsIntent(context: Context): Intent {
            // From API 26 the package goes in the platform extra
            // "android.provider.extra.APP_PACKAGE"; older releases read "app_package" and
            // "app_uid" instead.
            val intent = if (Build.VERSION.SDK_INT >= 26) {
                Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                    putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                }
            } else {
                Intent().apply {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("app_package", context.packageName)
                    putExtra("app_uid", context.applicationInfo.uid)
                }
            }
            // When IntentChecker reports that nothing can handle the intent, the general app
            // settings intent from Helpers is returned in its place.
            return if (IntentChecker.isResolvable(context, intent)) intent else Helpers.appSettingsIntent(context, null)
        }

        @JvmStatic
        fun invertMatrix(f: FloatArray): FloatArray {
            // Entries are read as doubles so the determinant and cofactors keep precision before
            // being cast back to floats.
            val a = Matrix3.get(f, 0, 0).toDouble()
            val b = Matrix3.get(f, 1, 0).toDouble()
            val c = Matrix3.get(f, 2, 0).toDouble()
            val d = Matrix3.get(f, 0, 1).toDouble()
            val e = Matrix3.get(f, 1, 1).toDouble()
            val f2 = Matrix3.get(f, 2, 1).toDouble()
            val g = Matrix3.get(f, 0, 2).toDouble()
            val h = Matrix3.get(f, 1, 2).toDouble()
            val i = Matrix3.get(f, 2, 2).toDouble()

            // t0, t3 and t6 are cofactors reused both for the determinant and for the first three
            // results.
            val t0 = e * i - h * f2
            val t3 = h * c - b * i
            val t6 = b * f2 - e * c
            // The determinant is expanded along one line of cofactors; no check is made on det, so
            // a singular input yields Infinity or NaN entries.
            val det = g * t6 + (d * t3 + a * t0)

            // The copy keeps the input untouched; all nine slots are then overwritten with
            // cofactor over det, so with a=2, e=4, i=5 and all else 0, det is 40 and result[0],
            // result[4] and result[8] become 0.5, 0.25 and 0.2.
            val result = f.copyOf()
            result[0] = (t0 / det).toFloat()
            result[3] = ((g * f2 - d * i) / det).toFloat()
            result[6] = ((d * h - g * e) / det).toFloat()
            result[1] = (t3 / det).toFloat()
            result[4] = ((a * i - g * c) / det).toFloat()
            result[7] = ((g * b - h * a) / det).toFloat()
            result[2] = (t6 / det).toFloat()
            result[5] = ((d * c - f2 * a) / det).toFloat()
            result[8] = ((a * e - d * b) / det).toFloat()
            return result
        }

        @JvmStatic
        fun wrapSingleton(element: Any?): List<Any?> {
            // The list holds one element, which may be null, and cannot be changed: any write
            // throws UnsupportedOperationException.
            return Collections.singletonList(element)
        }

        @Composable
        @JvmStatic
        fun BaiduCircleLayer(
            points: List<DoubleArray>,
            fillColor: Color,
            radius: Double,
            strokeColor: Color,
            strokeWidth: Dp
        ) {
            // The applier is cast with as?, so outside a matching applier a null is passed on to
            // each CircleNode rather than thrown here.
            val applier = currentComposer.applier as? MapApplier
            // The stroke width is converted to pixels once for all circles.
            val strokeWidthPx = Dimensions.dpToPx(strokeWidth)
            // Nodes are emitted without keys, so each node's identity follows its index in points;
            // inserting a point shifts which node takes which centre.
            for (point in points) {
                val center = Helpers.toBaiduLatLng(point)
                // A node is built on every composition, but ComposeNode calls the factory only
                // when the node is first inserted; afterwards only the update block runs.
                val node = CircleNode(applier, center, fillColor, radius, strokeWidthPx, strokeColor)
                ComposeNode<CircleNode, MapApplier>(
                    factory = { node },
                    update = {
                        set(center) { this.center = it }
                        set(fillColor) { this.fillColor = it }
                    }
                )
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun CommonDialogView(
            show: Boolean,
            title: String? = null,
            mainText: String,
            negButtonText: String,
            posButtonText: String,
            negButtonOp: (() -> Unit)?,
            posButtonOp: () -> Unit
        ) {
            // Nothing is composed while show is false, which is how callers close the dialog.
            if (!show) {
                return
            }
            // The dismiss request is ignored, so tapping outside or pressing back keeps the dialog
            // open; only the buttons can act, and they must set show to false through the caller.
            BasicAlertDialog(onDismissRequest = {}) {
                Column {
                    if (title != null) {
                        Text(title)
                    }
                    Text(mainText)
                    Row {
                        // A null negative action makes that button do nothing on click.
                        TextButton(onClick = { negButtonOp?.invoke() }) {
                            Text(negButtonText)
                        }
                        TextButton(onClick = posButtonOp) {
                            Text(posButtonText)
                        }
                    }
                }
            }
        }

        @JvmStatic
        suspend fun shake(animatable: Animatable<Float, AnimationVector1D>) {
            // The value swings 5, -4, 3, -2, then settles at 0, taking 50+100+100+100+50 = 400 ms
            // in total; the caller is suspended until the sequence ends or is cancelled.
            animatable.animateTo(5.0f, tween(50))
            animatable.animateTo(-4.0f, tween(100))
            animatable.animateTo(3.0f, tween(100))
            animatable.animateTo(-2.0f, tween(100))
            animatable.animateTo(0.0f, tween(50))
        }

        @Composable
        @JvmStatic
        fun GenericStyle(
            style: String,
            styleContent: (@Composable StyleContentScope.() -> Unit)?,
            styleImports: StyleImports = remember { StyleImports() },
            layerPositions: LayerPositionSlots = remember { LayerPositionSlots() },
            styleConfigs: StyleConfigs = remember { StyleConfigs() },
            environment: StyleEnvironment,
            effects: StyleEffects,
            baseStyle: BaseStyle,
            mapBinding: MapBinding,
            transition: TransitionOptions
        ) {
            // Keying on style means a new style string throws away the whole subtree and builds a
            // new StyleNode instead of updating the old one.
            key(style) {
                val applier = currentComposer.applier as? MapViewApplier
                    ?: throw IllegalStateException("Illegal use of Style composable outside of MapboxMapComposable")
                // Environment, effects and base style go to the factory, so update pushes them
                // only when they later change; transition uses set, which also runs when the node
                // is inserted.
                ComposeNode<StyleNode, MapViewApplier>(
                    factory = { StyleNode(style, applier, environment, effects, baseStyle) },
                    update = {
                        update(environment) { this.environment = it }
                        update(effects) { this.effects = it }
                        update(baseStyle) { this.baseStyle = it }
                        set(transition) { this.transition = it }
                    }
                ) {
                    // Children are composed in a fixed order: effects, base style, map binding,
                    // caller content, imports, positioned layers, then config values.
                    effects.Content()
                    baseStyle.Content()
                    mapBinding.Bind(applier.mapView.getMapboxMap())
                    val scope = remember { StyleContentScope() }
                    styleContent?.invoke(scope)
                    // Each import is keyed by its id, so reordering the map keeps every import's
                    // composition state with its id.
                    for ((importId, content) in styleImports.imports) {
                        key(importId) {
                            Helpers.StyleImport(importId, content)
                        }
                    }
                    for ((position, content) in layerPositions.slots) {
                        key(position) {
                            LayerPositioning.Positioned(position, content)
                        }
                    }
                    // Each config property gets its own StyleConfig node keyed by import id and
                    // property name together, so the same name under two imports stays separate.
                    for ((importId, config) in styleConfigs.configs) {
                        for ((name, value) in config.properties) {
                            key(importId, name) {
                                StyleConfig(importId, name, value)
                            }
                        }
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun LineLayer(
            sourceState: SourceState,
            layerId: String = remember { LayerIdGenerator.generate("line") },
            layerState: LineLayerState
        ) {
            val applier = currentComposer.applier as? MapViewApplier
                ?: throw IllegalStateException("Illegal use of LineLayer inside unsupported composable function")
            val coroutineScope = rememberCoroutineScope()
            // The node is created once for this call site; later changes to sourceState or layerId
            // reach it only through the update block.
            val layerNode = remember {
                LayerNode(applier.mapView.getMapboxMap(), "line", layerId, sourceState, coroutineScope)
            }
            ComposeNode<LayerNode, MapViewApplier>(
                factory = remember(layerNode) { { layerNode } },
                update = {
                    update(sourceState) { this.sourceState = it }
                    update(layerId) { this.layerId = it }
                }
            ) {
                // Keying on layerState reapplies the state to the node whenever a different state
                // object is passed.
                key(layerState) {
                    layerState.Apply(layerNode)
                }
            }
            // Attaching the source runs after the layer node has been emitted in each composition.
            sourceState.Attach()
        }

        @JvmStatic
        fun buildOrnamentSettings(block: (OrnamentSettingsBuilder) -> Unit): OrnamentSettings {
            val builder = OrnamentSettingsBuilder()
            // Defaults are set first so the caller's block only needs to change what differs.
            builder.enabled = true
            builder.position = 8388691 // Gravity.BOTTOM | Gravity.START
            builder.marginLeft = 4.0f
            builder.marginTop = 4.0f
            builder.marginRight = 4.0f
            builder.marginBottom = 4.0f
            block(builder)
            // The last constructor argument is always 0; the block has no way to change it.
            return OrnamentSettings(
                builder.enabled,
                builder.position,
                builder.marginLeft,
                builder.marginTop,
                builder.marginRight,
                builder.marginBottom,
                0
            )
        }

        @Composable
        @JvmStatic
        fun MapPreviewPlaceHolder(
            modifier: Modifier,
            backgroundColor: Color = Color(0xFFD2D2D9),
            lineColor: Color = Color.Blue
        ) {
            // Four vertical and four horizontal lines split the area into a 5 by 5 grid; with
            // width 500 the vertical lines fall at x = 100, 200, 300 and 400.
            val lineCount = 5
            Canvas(
                modifier = modifier.background(backgroundColor),
                onDraw = remember<DrawScope.() -> Unit>(lineColor, lineCount) {
                    {
                        val stepX = size.width / lineCount
                        val stepY = size.height / lineCount
                        for (index in 1 until lineCount) {
                            drawLine(lineColor, Offset(stepX * index, 0f), Offset(stepX * index, size.height))
                            drawLine(lineColor, Offset(0f, stepY * index), Offset(size.width, stepY * index))
                        }
                    }
                }
            )
        }

        @Composable
        @JvmStatic
        fun MapStyle(
            style: String,
            styleContent: (@Composable StyleContentScope.() -> Unit)? = null,
            environment: StyleEnvironment,
            effects: StyleEffects = remember { StyleEffects() },
            baseStyle: BaseStyle = BaseStyle.DEFAULT,
            mapBinding: MapBinding = MapBinding.DEFAULT,
            transition: TransitionOptions = remember { TransitionOptions.Builder().build() }
        ) {
            // Passes no imports, slot positions or configs, so GenericStyle falls back to its own
            // remembered empty defaults.
            GenericStyle(
                style,
                styleContent,
                environment = environment,
                effects = effects,
                baseStyle = baseStyle,
                mapBinding = mapBinding,
                transition = transition
            )
        }

        @Composable
        @JvmStatic
        fun StyleConfig(importId: String, name: String, property: Value) {
            val applier = currentComposer.applier as? MapViewApplier
            val coroutineScope = rememberCoroutineScope()
            // The applier is read before the check, so using this outside a MapViewApplier throws
            // IllegalStateException during composition.
            if (applier == null) {
                throw IllegalStateException("Illegal use of StyleConfig composable outside of MapboxMapComposable")
            }
            // A node is built on every composition, but the factory uses it only on first
            // insertion; later the property alone is updated.
            val node = StyleConfigNode(importId, name, applier, coroutineScope, 0)
            ComposeNode<StyleConfigNode, MapViewApplier>(
                factory = { node },
                update = {
                    set(property) { this.property = it }
                }
            )
        }

        @Composable
        @JvmStatic
        fun TencentPolygonLayer(points: List<DoubleArray>, fillColor: Color, strokeColor: Color) {
            val applier = currentComposer.applier as? MapApplier
            // Points are converted on every composition, even when the list has not changed.
            val latLngs = points.map { Conversions.toLatLng(it) }
            val node = PolygonNode(applier, latLngs, fillColor, strokeColor, 1)
            ComposeNode<PolygonNode, MapApplier>(
                factory = { node },
                update = {
                    set(points) { this.points = latLngs }
                    set(fillColor) { this.fillColor = it }
                    set(strokeColor) { this.strokeColor = it }
                }
            )
        }

        @JvmStatic
        fun getProcessCpuTime(): Long {
            var bf: BufferedReader? = null
            // Reads this process's own stat line, a single line with space-separated fields.
            val pid = android.os.Process.myPid()
            return try {
                bf = BufferedReader(InputStreamReader(FileInputStream("/proc/$pid/stat")), 1000)
                val line = bf.readLine()
                bf.close()
                // Zero-based fields 13 to 16 of /proc/pid/stat are user time, system time and the
                // waited-for children's user and system times, all in clock ticks; getClockTicks
                // gives the ticks per second for converting them.
                val cpuInfo = line.split(" ")
                (cpuInfo[13].toLong() + cpuInfo[14].toLong() + cpuInfo[15].toLong() + cpuInfo[16].toLong())
            } catch (th: Throwable) {
                -1L
            } finally {
                // The reader is closed in finally on both paths; any failure yields -1.
                DebugLog.closeQuietly(bf)
            }
        }

        @JvmStatic
        fun kbToBytes(kb: Int): Long {
            // Negative input is clamped to 0; otherwise the value is widened to Long before
            // multiplying, so 4 gives 4096 and large values cannot overflow Int.
            return if (kb < 0) 0L else kb * 1024L
        }

        @Throws(IOException::class)
        @JvmStatic
        fun readFileText(s: String): String {
            // Throws if the file cannot be opened, before any reader is made.
            val file = File(s)
            val fis = FileInputStream(file)
            val text = try {
                val sb = StringBuilder()
                val bf = BufferedReader(InputStreamReader(fis))
                try {
                    while (true) {
                        val line = bf.readLine()
                        if (line == null) {
                            break
                        }
                        // A newline is appended after every line, including the last, so a file
                        // holding "a\nb" comes back as "a\nb\n" and an empty file as an empty
                        // string.
                        sb.append(line).append('\n')
                    }
                } catch (th: Throwable) {
                    // The reader is closed before the error is rethrown, and the outer catch then
                    // closes the stream too.
                    bf.close()
                    throw th
                }
                bf.close()
                sb.toString()
            } catch (th: Throwable) {
                fis.close()
                throw th
            }
            fis.close()
            return text
        }

        @JvmStatic
        fun putMemoryInfo(context: Context, jSONObject: JSONObject) {
            try {
                // Heap figures go in first, so even a later failure leaves "memory_info" in the
                // object.
                putDalvikMemoryInfo(jSONObject)
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                if (activityManager != null) {
                    putSysMemoryInfo(jSONObject, activityManager)
                }
                // Runs even with a null ActivityManager; that method then leaves out the memory
                // class fields.
                putAppMemoryInfo(jSONObject, activityManager)
            } catch (th: Throwable) {
                // Ignored
            }
        }

        @JvmStatic
        fun logNpthInfo(msg: String?) {
            if (g_2.g.isDebugMode) {
                Log.i("npth", msg.toString())
            }
        }

        /**
         * Nulls are printed as "null" inside the combined message.
         */
        @JvmStatic
        fun logNpthInfoPair(s1: String?, s2: String?) {
            if (g_2.g.isDebugMode) {
                Log.i("npth", "$s1 $s2")
            }
        }

        @JvmStatic
        fun logException(tag: String, msg: String, e: Throwable) {
            logger.logThrowable(tag, msg, e)
        }

        @JvmStatic
        fun logCatchError(t: Throwable?) {
            if (g_2.g.isDebugMode) {
                Log.e("npth", "NPTH Catch Error", t)
            }
        }

        @Throws(JSONException::class)
        @JvmStatic
        fun putDalvikMemoryInfo(jSONObject: JSONObject) {
            // Debug.MemoryInfo reports these sizes in kilobytes, so most values pass through
            // kbToBytes to be stored in bytes.
            val memoryInfo = Debug.MemoryInfo()
            Debug.getMemoryInfo(memoryInfo)
            val jSONObject2 = JSONObject()
            jSONObject2.put("dalvikPrivateDirty", kbToBytes(memoryInfo.dalvikPrivateDirty))
            jSONObject2.put("dalvikPss", kbToBytes(memoryInfo.dalvikPss))
            jSONObject2.put("dalvikSharedDirty", kbToBytes(memoryInfo.dalvikSharedDirty))
            jSONObject2.put("nativePrivateDirty", kbToBytes(memoryInfo.nativePrivateDirty))
            jSONObject2.put("nativePss", kbToBytes(memoryInfo.nativePss))
            jSONObject2.put("nativeSharedDirty", kbToBytes(memoryInfo.nativeSharedDirty))
            jSONObject2.put("otherPrivateDirty", kbToBytes(memoryInfo.otherPrivateDirty))
            jSONObject2.put("otherPss", kbToBytes(memoryInfo.otherPss))
            // This value, and the totalPrivateClean, totalPrivateDirty and totalSharedClean values
            // below, are stored as reported without kbToBytes.
            jSONObject2.put("otherSharedDirty", memoryInfo.otherSharedDirty)

            try {
                // The stat comes back as a kilobyte string; an empty result leaves the key out,
                // and a parse error is swallowed so the other fields are kept.
                val graphics = memoryInfo.getMemoryStat("summary.graphics")
                if (!TextUtils.isEmpty(graphics)) {
                    jSONObject2.put("summary.graphics", kbToBytes(graphics.toInt()))
                }
            } catch (th: Throwable) {
                // Ignored
            }

            jSONObject2.put("totalPrivateClean", memoryInfo.totalPrivateClean)
            jSONObject2.put("totalPrivateDirty", memoryInfo.totalPrivateDirty)
            jSONObject2.put("totalPss", kbToBytes(memoryInfo.totalPss))
            jSONObject2.put("totalSharedClean", memoryInfo.totalSharedClean)
            jSONObject2.put("totalSharedDirty", kbToBytes(memoryInfo.totalSharedDirty))
            jSONObject2.put("totalSwappablePss", kbToBytes(memoryInfo.totalSwappablePss))
            jSONObject.put("memory_info", jSONObject2)
        }

        @Throws(JSONException::class)
        @JvmStatic
        fun putAppMemoryInfo(jSONObject: JSONObject, activityManager: ActivityManager?) {
            val jSONObject2 = JSONObject()

            // Native memory
            val nativeHeapAllocSize = Debug.getNativeHeapAllocatedSize()
            // The flag turns true above 200 MiB, that is 209715200 bytes of allocated native heap.
            val isLeaking = nativeHeapAllocSize > 200L * 1024L * 1024L
            JsonUtils.putNested(jSONObject, "filters", "native_heap_leak", isLeaking.toString())
            jSONObject2.put("native_heap_size", Debug.getNativeHeapSize())
            jSONObject2.put("native_heap_alloc_size", Debug.getNativeHeapAllocatedSize())
            jSONObject2.put("native_heap_free_size", Debug.getNativeHeapFreeSize())

            // Java heap
            val runtime = Runtime.getRuntime()
            val maxMemory = runtime.maxMemory()
            val freeMemory = runtime.freeMemory()
            val totalMemory = runtime.totalMemory()
            jSONObject2.put("max_memory", maxMemory)
            jSONObject2.put("free_memory", freeMemory)
            jSONObject2.put("total_memory", totalMemory)
            val usedMemory = totalMemory - freeMemory
            // Used heap is compared with 95% of the maximum; with max 256 MB, total 250 MB and
            // free 5 MB, used is 245 MB, above 243.2 MB, so "true" is written.
            JsonUtils.putNested(jSONObject, "filters", "java_heap_leak", (usedMemory > maxMemory * 0.95f).toString())

            // Activity memory class
            if (activityManager != null) {
                jSONObject2.put("memory_class", activityManager.memoryClass)
                jSONObject2.put("large_memory_class", activityManager.largeMemoryClass)
            }
            jSONObject.put("app_memory_info", jSONObject2)
        }

        @JvmStatic
        fun isAppForeground(context: Context?): Boolean {
            // Without a context only the tracker's answer is used.
            if (context == null) {
                return ForegroundTracker.getInstance().isForeground
            }
            // A positive answer from the tracker wins and skips the task query.
            if (ForegroundTracker.getInstance().isForeground) {
                return true
            }
            val packageName: String = context.packageName
            try {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                if (activityManager != null) {
                    // Only the top task is asked for; the app counts as foreground when that
                    // task's top activity belongs to this package.
                    val tasks = activityManager.getRunningTasks(1)
                    if (tasks != null && tasks.isNotEmpty()) {
                        val componentName = tasks[0].topActivity
                        return componentName != null && packageName == componentName.packageName
                    }
                }
                return false
            } catch (th: Throwable) {
                return false
            }
        }

        @JvmStatic
        fun getClockTicks(): Long {
            if (clockTicks == -1L) {
                val ticks = Os.sysconf(OsConstants._SC_CLK_TCK)
                // A failed or non-positive sysconf result is replaced with 100 ticks per second,
                // so callers never divide by zero or a negative value.
                clockTicks = if (ticks <= 0) 100 else ticks
            }
            return clockTicks
        }

        @JvmStatic
        fun logDebugTag(tag: String, msg: String) {
            if (DebugLog.enabled) {
                Log.d(tag, msg)
            }
        }

        @JvmStatic
        fun toScreenCoordinate(event: MotionEvent): ScreenCoordinate {
            // Uses the event's first-pointer coordinates in pixels, widened from float to double.
            return ScreenCoordinate(event.x.toDouble(), event.y.toDouble())
        }

        @JvmStatic
        fun getMaxMemory(): Long {
            if (maxMemoryCache == -1L) {
                try {
                    // Reads the heap limit once; the value is fixed for the process, so the cached
                    // copy stays valid.
                    maxMemoryCache = Runtime.getRuntime().maxMemory()
                } catch (e: Exception) {
                    // Ignore
                }
            }
            return maxMemoryCache
        }
    }

}
