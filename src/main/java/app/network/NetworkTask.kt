/*
 * Packs several unrelated jobs into one class that keeps five untyped slots, whose meaning depends
 * on which constructor filled them. The crash constructor stores a context, file, info, data
 * source and JSON, and handle then uploads the file and, on success, records and dispatches it.
 * The integer constructor prepares either request state, used by setMethod, setUrl and the header
 * methods, or a platform with empty factory lists that setBaseUrl and build turn into a
 * RestClient. The Application constructor creates battery, thermal, sensor and power monitors that
 * collectDeviceStatus reads. Each method casts the slots to the types its own constructor stored,
 * so calling it on an object built for another role throws.
 */
package app.network

import android.app.Application
import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.util.Base64
import app.activity.CrashContext
import app.activity.CrashDataHelper
import app.activity.CrashInfo
import app.activity.CrashUploader
import app.install.duplicate.DuplicateLogStore
import app.battery.BatteryMonitor
import app.collections.Maps
import app.common.CommonUtils
import app.config.CrashConfig
import app.crashdata.NativeCrashDataInterface
import app.device.AppStateHolder
import app.device.DeviceStatus
import app.entry.UploadRecord
import app.handler.NativeCrashHandler
import app.log.ErrorLogger
import app.math.ComposeNodeHelpers
import app.math.RestClient
import app.power.PowerStateMonitor
import app.record.RecordManager
import app.reflect.ReflectionHelper
import app.sensor.SensorMonitor
import app.storage.CrashPaths
import app.sysinfo.SystemInfoUtils
import app.thermal.ThermalMonitor
import app.util.StreamUtils
import com.apm.insight.CrashType
import com.apm.insight.ApmGlobal
import com.apm.insight.g_2
import http.HeaderSet
import http.HttpClient
import http.HttpClientBuilder
import http.HttpUrlBuilder
import http.ParsedHttpUrl
import http.RequestBody
import http.method.HttpMethodCheck
import net.selrelio.HeaderList
import org.json.JSONObject
import rest.AdapterFactory
import rest.BuiltInConverterFactory
import rest.DefaultAdapterFactory
import rest.FutureAdapterFactory
import rest.OptionalConverters
import rest.RuntimePlatform
import util.ResultKt
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

// One class serving several roles, chosen by [type]: device status (0), font request (1),
// request builder (3), native crash upload (5) and client builder (the rest).
class NetworkTask : NativeCrashHandler {
    /**
     * Only toString reads this, so every other method depends on the caller having built the
     * matching role.
     */
    val type: Int

    /**
     * Holds the CrashInfo, the HTTP method string (default "GET" for type 3), the ThermalMonitor,
     * the provider package, or an optional HttpClient that build uses.
     */
    var method: Any? = null

    /**
     * Holds the crash File, the RuntimePlatform, the URL parsed by setUrl, the BatteryMonitor, or
     * the provider authority.
     */
    var location: Any? = null

    /**
     * Holds the crash data source, the header list, the base URL checked by build, the
     * SensorMonitor, or the font query.
     */
    var payload: Any? = null

    /**
     * Holds the CrashContext, a map for request state, the adapter factory list, the
     * AppStateHolder, or the font cache key.
     */
    var items: Any? = null

    /**
     * Holds the JSON to dispatch after an upload, the request body, the converter factory list,
     * the PowerStateMonitor, or the certificate lists.
     */
    var extras: Any? = null

    /**
     * The JSON kept here is what gets dispatched after a successful upload; handle's own argument
     * is the body that is sent.
     */
    constructor(f: CrashContext, b: File, c: CrashInfo, d: NativeCrashDataInterface, e: JSONObject) {
        this.type = 5
        this.items = f
        this.location = b
        this.method = c
        this.payload = d
        this.extras = e
    }

    override fun handle(json: JSONObject) {
        // Stays false when the upload throws, so a failed attempt leaves no record and does not
        // set the uploaded flag.
        var success = false
        DuplicateLogStore.getInstance()
        val b: File = location as File
        val context: Context = (items as CrashContext).context
        val c = method as CrashInfo
        // May be null; it is passed on unchanged as the upload's second file.
        val file: File? = StreamUtils.crashFile(context, c.name)
        try {
            val uploadUrl: String? = g_2.g.nativeCrashUploadUrl
            // The flag selects the overload that also sends the current time, formatted when the
            // call is made.
            success = (if (CrashConfig.attachTimestamp) {
                CrashUploader.upload(uploadUrl, json.toString(), b, file, ResultKt.formatTimestamp(System.currentTimeMillis()))
            } else {
                CrashUploader.upload(uploadUrl, json.toString(), b, file)
            }).isSuccess()
        } catch (e: Throwable) {
            // Errors are logged, not rethrown, and count as a failed upload.
            ErrorLogger.log(e)
        }


        // Everything below runs only after a successful upload: save a record, mark the file,
        // dispatch the event, then set the flag.
        if(success) {
            val d = payload as NativeCrashDataInterface
            if (!d.isRecordDisabled()) {
                // The record points at upload.json inside the crash data directory and is stamped
                // with the current time.
                val absolutePath = File((d.paths as CrashPaths).dir as File, "upload.json").absolutePath
                val record = UploadRecord()
                record.path = absolutePath
                record.time = System.currentTimeMillis()
                val manager = RecordManager.getInstance()
                // Locking the manager makes the lazy init and the save one step for every caller
                // that locks the same instance.
                synchronized(manager) {
                    if (manager.store == null) {
                        manager.init(ApmGlobal.appContext)
                    }
                    val store = manager.store
                    // The ?. skips the save if the store is still null after init.
                    store?.save(manager.storeKey, record)
                }
            }
            CommonUtils.markFile(StreamUtils.recordFile(ApmGlobal.appContext, c.name), b.name)
            CrashDataHelper.dispatch(CrashType.NATIVE, extras as JSONObject)
            // Set last, so the flag is true only once all the bookkeeping above has run.
            c.uploaded = true
        }

    }

    constructor(type: Int) {
        this.type = type
        // Type 4 leaves every slot null; types other than 3 and 4 take the client-builder setup.
        when (type) {
            4 -> {
            }

            3 -> {
                items = Maps.newMap()
                method = "GET"
                payload = HeaderList(2)
            }
            else -> {
                // The platform decides the callback executor and whether Java 8 factories are
                // added later in build.
                val platform = RuntimePlatform.CURRENT
                extras = ArrayList<Any?>()
                items = ArrayList<Any?>()
                location = platform
            }
        }
    }

    /**
     * The argument is ignored; the result is type 3 with all slots null, without the defaults that
     * constructor(3) sets.
     */
    constructor(z: Boolean) {
        this.type = 3
    }

    /**
     * Appends without removing earlier values for the name, unlike setHeader.
     */
    fun addHeader(name: String, value: String) {
        (payload as HeaderList).add(name, value)
    }

    /**
     * Assembles a RestClient from the platform, the caller's factories and the base URL;
     * setBaseUrl must run first.
     */
    fun build(): RestClient {
        if (payload == null) {
            throw IllegalStateException("Base URL required.")
        }
        // A client stored in this slot beforehand is reused; otherwise a default HttpClient is
        // created.
        var client = method as HttpClient?
        if (client == null) {
            client = HttpClient(HttpClientBuilder())
        }
        val platform = location as RuntimePlatform
        val executor: Executor = platform.defaultCallbackExecutor()
        // Copied, so adding the defaults does not change the list stored in items.
        val itemCopy = ArrayList(items as ArrayList<Any?>)
        val defaultFactory = DefaultAdapterFactory(executor)
        // Used as a 0/1 count: with two user converters and Java 8 types, the capacity is 1+2+1=4
        // (built-in, user, Optional).
        val java8 = if (platform.hasJava8Types) 1 else 0
        // Adapter order is the caller's factories first, then FutureAdapterFactory when Java 8
        // types exist, then the default factory.
        itemCopy.addAll(
            if (java8 != 0) Arrays.asList<AdapterFactory>(FutureAdapterFactory.INSTANCE, defaultFactory)
            else Collections.singletonList(defaultFactory)
        )
        val converters = extras as ArrayList<Any?>
        val converterList = ArrayList<Any?>(converters.size + 1 + java8)
        val builtIn = BuiltInConverterFactory()
        builtIn.checkUnit = true
        converterList.add(builtIn)
        converterList.addAll(converters)
        converterList.addAll(
            if (java8 != 0) Collections.singletonList<Any?>(OptionalConverters.INSTANCE)
            else Collections.emptyList<Any?>()
        )
        val baseUrl = payload as ParsedHttpUrl
        // Both lists are wrapped read-only before they are handed to the client.
        val converterFactories: List<Any?> = Collections.unmodifiableList(converterList)
        val immutableList: List<Any?> = Collections.unmodifiableList(itemCopy)
        val restClient = RestClient()
        // A fresh concurrent map, so the client can fill its service cache from several threads.
        restClient.serviceCache = ConcurrentHashMap()
        restClient.callFactory = client
        restClient.baseUrl = baseUrl
        restClient.converterFactories = converterFactories
        restClient.adapterFactories = immutableList
        restClient.callbackExecutor = executor
        return restClient
    }

    fun setBaseUrl(s: String) {
        val builder = HttpUrlBuilder()
        builder.parse(null, s)
        val url = builder.build()
        val segments = url.pathSegments
        // Accepts only a URL whose path ends in an empty segment, as a trailing slash gives;
        // anything else throws and leaves payload unset.
        if ("" == segments[segments.size - 1]) {
            this.payload = url
        } else {
            throw IllegalArgumentException("baseUrl must end in /: $url")
        }
    }

    fun setHeader(name: String, value: String) {
        val h = this.payload as HeaderList

        // Validation runs before removeAll, so an invalid name or value leaves the existing
        // headers untouched.
        CommonUtils.checkName(name)
        CommonUtils.checkValue(value, name)
        // Removing first makes the new value replace every earlier value for that name.
        h.removeAll(name)
        CommonUtils.addUnchecked(h, name, value)
    }

    fun post(body: RequestBody) {
        setMethod("POST", body)
    }

    fun setHeaders(headers: HeaderSet) {
        this.payload = headers.newBuilder()
    }

    fun collectDeviceStatus(): DeviceStatus {

        val status = DeviceStatus()

        // Cached across calls; a failed lookup caches "" and is not retried, but a null result
        // from the lookup is retried next time.
        var sPlatform: String? = SystemInfoUtils.boardPlatform
        if (sPlatform == null) {
            val getPlatform: Method? = ReflectionHelper.systemPropertyGet

            sPlatform = if (getPlatform != null) {
                try {
                    getPlatform.invoke(null, "ro.board.platform", "") as String?
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    ""
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                    ""
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                    ""
                }
            } else ""

            SystemInfoUtils.boardPlatform = sPlatform
        }
        status.platform = sPlatform

        val battery = location as BatteryMonitor
        battery.refresh()
        status.charging = battery.charging
        battery.refresh()
        status.batteryLevel = battery.level

        val thermal = method as ThermalMonitor
        // Stays -1 below API 29, where currentThermalStatus is unavailable, or when there is no
        // PowerManager.
        var currentThermalStatus = -1
        if (Build.VERSION.SDK_INT >= 29) {
            val powerManager = thermal.powerManager
            if (powerManager != null) {
                currentThermalStatus = powerManager.currentThermalStatus
            }
        }
        status.thermalStatus = currentThermalStatus

        val batteryPower = battery.powerManager
        // Tri-state: 1 when power saving is on, 0 when it is off, -1 when no PowerManager was
        // found.
        status.powerSaveMode = if (batteryPower != null) (if (batteryPower.isPowerSaveMode) 1 else 0) else -1
        battery.refresh()
        status.batteryTemperature = battery.temperature
        return status
    }

    fun setMethod(method: String, body: RequestBody?) {
        // An empty method name is rejected before the body checks.
        require(method.length > 0) { "method.isEmpty() == true" }
        if (body == null) {
            // These methods fail without a body; any other method may have a null body.
            if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT") {
                throw IllegalArgumentException(ComposeNodeHelpers.concat("method ", method, " must have a request body.").toString())
            }
        } else if (!HttpMethodCheck.permitsRequestBody(method)) {
            throw IllegalArgumentException(ComposeNodeHelpers.concat("method ", method, " must not have a request body.").toString())
        }

        // Stored only after every check passes, so a rejected call keeps the previous method and
        // body.
        this.method = method
        this.extras = body
    }

    fun setUrl(s: String) {
        var s2 = s
        if (s.startsWith("ws:", true)) {
            val substring = s.substring(3)
            s2 = "http:$substring"
        } else if (s.startsWith("wss:", true)) {
            val substring2 = s.substring(4)
            s2 = "https:$substring2"
        }

        val builder = HttpUrlBuilder()
        builder.parse(null, s2)
        this.location = builder.build()
    }

    constructor(list: List<*>, s: String, s2: String, s3: String?) {
        this.type = 1
        this.location = s
        this.method = s2
        this.payload = s3
        this.extras = list
        // Builds a key from authority, package and query; a null query gives "a-b-null".
        this.items = "$s-$s2-$s3"
    }

    constructor(application: Application) {
        type = 0
        val b = AppStateHolder.INSTANCE
        val applicationContext = application.applicationContext
        this.items = b
        // Every monitor gets this object as its owner; all start idle or zeroed until refreshed.
        val battery = BatteryMonitor(applicationContext, this)
        battery.charging = false
        battery.level = 0
        battery.temperature = 0.0f
        battery.lastUpdate = 0L
        // "power" and "batterymanager" are the platform's names for the power and battery
        // services; either lookup may return null.
        battery.powerManager = applicationContext.getSystemService("power") as PowerManager?
        battery.batteryManager = applicationContext.getSystemService("batterymanager") as BatteryManager?
        this.location = battery
        val thermal = ThermalMonitor(applicationContext, this)
        thermal.powerManager = applicationContext.getSystemService("power") as PowerManager?
        this.method = thermal
        val sensor = SensorMonitor(applicationContext, this)
        sensor.started = false
        ArrayList<Any?>()
        ArrayList<Any?>()
        ArrayList<Any?>()
        HashMap<Any?, Any?>()
        HashMap<Any?, Any?>()
        ArrayList<Any?>()
        ArrayList<Any?>()
        ArrayList<Any?>()
        ArrayList<Any?>()
        HashMap<Any?, Any?>()
        HashMap<Any?, Any?>()
        ArrayList<Any?>()
        ArrayList<Any?>()
        ArrayList<Any?>()
        this.payload = sensor
        val power = PowerStateMonitor()
        power.active = false
        power.owner = this
        this.extras = power
    }

    override fun toString(): String {
        // Only font requests get the custom text; every other role uses the default Object string.
        if (this.type != 1) {
            return super.toString()
        }
        val builder = StringBuilder()
        builder.append("FontRequest {mProviderAuthority: " + this.location + ", mProviderPackage: " + this.method + ", mQuery: " + this.payload + ", mCertificates:")
        // Each entry in extras is one certificate list; every byte array in it is written as
        // default Base64 inside quotes.
        for (i in (this.extras as List<*>).indices) {
            builder.append(" [")
            val list: List<*> = (this.extras as List<*>).get(i) as List<*>
            for (i2 in list.indices) {
                builder.append(" \"")
                builder.append(Base64.encodeToString(list[i2] as ByteArray, 0))
                builder.append("\"")
            }
            builder.append(" ]")
        }
        return builder.append("}mCertificatesArray: 0").toString()

    }

    companion object {

        @Volatile
        @JvmField
        var instance: NetworkTask? = null
    }
}
