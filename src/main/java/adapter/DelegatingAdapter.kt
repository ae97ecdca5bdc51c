/*
 * Wraps one delegate object and implements many unrelated interfaces by casting that delegate to
 * whatever type each method needs, so an instance serves only the methods that match the object it
 * was built with. The constructors choose the delegate: a GestureDetector, a thread pool, a
 * content provider client, or any object paired with an integer type code, which only sdkVersion
 * reads. Identity getters read from a ParamsContainer. A CacheStore holds the clientudid value:
 * accept writes it and sdkVersion reads it back. The call callbacks resume a coroutine
 * continuation, and getInstance builds one shared adapter over a concurrent map that toJson
 * serializes.
 */
package adapter

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector

import androidx.fragment.app.t

import app.install.duplicate.Bridge

import prefs.Preferences

import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import appinfo.AppIdProvider

import fonts.ListenerBridge

import sink.ResultSink

import http.AuthResult
import http.Call
import http.CallAdapter
import http.MethodMetadata

import params.ParamsContainer

import device.DeviceIdRegistry

import cache.CacheStore

import config.ConfigProvider
import config.ValueFilter

import oaid.OaidResult

import support.Registry
import support.SupportChecker

import app.crash.ReportHub

import threads.ThreadFactoryHolder

import errors.ServiceException

import metrics.MetricKey

import util.StringUtil

import kotlinx.coroutines.CancellableContinuationImpl

import org.json.JSONException
import org.json.JSONObject

class DelegatingAdapter : AppIdProvider, Bridge, ListenerBridge, ResultSink, CallAdapter, ConfigProvider, Registry {
    /**
     * Set by a constructor or by getInstance; a method called on an adapter whose delegate is of
     * another type fails with ClassCastException.
     */
    private var delegate: Any? = null

    /**
     * Type 6 reads the AB SDK version from the container's dynamic params, or gives an empty
     * string when those are absent; every other type reads the clientudid string from a
     * CacheStore, the value stored by accept.
     */
    override val sdkVersion: String
        get() {
            return when (type) {
                6 -> {
                    val dynamicParams = (this.delegate as ParamsContainer).dynamicParams
                    if (dynamicParams != null) dynamicParams.getAbSdkVersion() else ""
                }
                else -> (this.delegate as CacheStore).getString("clientudid")
            }
        }
    /**
     * Type code passed by each constructor: 2 for the gesture detector, 10 for the executor, 5 for
     * the provider client and 0 for the shared instance; only sdkVersion branches on it.
     */
    private val type: Int

    constructor(context: Context, onGestureListener: GestureDetector.OnGestureListener) : this(
        GestureDetector(context, onGestureListener, null),
        2
    )

    /**
     * Pool with no core threads and an unbounded maximum over a SynchronousQueue: each task goes
     * straight to an idle or new thread, and a thread left idle for 60 seconds ends.
     */
    constructor(threadFactory: ThreadFactoryHolder) : this(
        ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            threadFactory
        ),
        10
    )

    constructor(obj: Any?, i: Int) {
        this.delegate = null
        type = i
        delegate = obj
    }

    constructor(i: Int) {
        delegate = null
        type = i
    }

    /**
     * The acquired client may be null; close and query both check for that before using it.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(
            uri
        ),
        5
    )

    override fun handle(json: JSONObject?) {
        (this.delegate as Bridge?)?.handle(json)
    }

    override fun close() {
        val contentProviderClient = this.delegate as ContentProviderClient?
        contentProviderClient?.release()
    }

    /**
     * Queries a fixed content URI with the selection argument oaid and reads the value column of
     * the first row. A null cursor or any thrown error gives null, while a missing column gives a
     * result whose oaid is null. An empty cursor makes getString throw, and the catch turns that
     * into null as well.
     */
    override fun queryOaid(context: Context?): OaidResult? {
        val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
        val contentResolver = context!!.contentResolver
        var str: String? = null

        var cursor: Cursor? = null

        try {
            cursor = contentResolver.query(uri, null, null, arrayOf("oaid"), null)
            if (cursor == null) {
                return null
            }
            val oaidResult = OaidResult()
            if (!cursor.isClosed) {
                cursor.moveToFirst()
                val cursorIndex = cursor.getColumnIndex("value")
                if (cursorIndex >= 0) {
                    str = cursor.getString(cursorIndex)
                }
            }
            oaidResult.oaid = str
            return oaidResult
        } catch (throwable: Throwable) {
            // Catch all errors
            throwable.printStackTrace()
        } finally {
            // Runs on every path, including the early null return.
            cursor?.close()
        }

        return null
    }

    /**
     * Prefers a non-empty did from the dynamic params, then the device id registered for the
     * settings aid, then an empty string; for example, an empty did with the aid found in
     * DeviceIdRegistry returns the registered device id.
     */
    override fun getDid(): String {
        val paramsContainer = this.delegate as ParamsContainer
        val dynamicParams = paramsContainer.dynamicParams
        if (dynamicParams != null) {
            if (!TextUtils.isEmpty(dynamicParams.getDid())) {
                return paramsContainer.dynamicParams.getDid()
            }
            val aid = paramsContainer.settings.getAid()
            if (DeviceIdRegistry.find(aid) != null) {
                return DeviceIdRegistry.find(aid).getDeviceId()
            }
        } else {
            val aid = paramsContainer.settings.getAid()
            if (DeviceIdRegistry.find(aid) != null) {
                return DeviceIdRegistry.find(aid).getDeviceId()
            }
        }
        return ""
    }

    /**
     * Copies the map that getInstance installs; a JSONException stops the copy, and the entries
     * put so far are returned.
     */
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        try {
            for ((key, value) in delegate as ConcurrentHashMap<String, Any>) {
                jsonObject.put(key, value)
            }
        } catch (e: JSONException) {
        }
        return jsonObject
    }

    /**
     * Resumes the suspended caller with the failure, so the error is thrown at its suspension
     * point; throwable must not be null.
     */
    override fun onFailure(call: Call<*>, throwable: Throwable?) {
        (this.delegate as CancellableContinuationImpl<Any?>).resumeWith(Result.failure(throwable!!))
    }

    /**
     * A successful response with a body resumes with that body. A successful response with a null
     * body resumes with a ServiceException that names the declaring class and method taken from
     * the request's MethodMetadata tag. Without that tag, the ServiceException is thrown here and
     * the continuation is never resumed. Any unsuccessful response resumes with a failure.
     */
    override fun onResponse(call: Call<*>, response: AuthResult<*>) {

        if (response.raw.successful) {
            val body: Any? = response.body
            if (body == null) {
                val methodMetadata: MethodMetadata? = MethodMetadata::class.java.cast(
                    call.request().tags[MethodMetadata::class]
                )
                if (methodMetadata == null) {
                    throw ServiceException()
                }
                val method: Method = methodMetadata.method
                var message: String =
                    "Response from " + method.declaringClass.name + '.' + method.name
                message += " was null but response body type was declared as non-null"
                (this.delegate as CancellableContinuationImpl<Any?>).resumeWith(
                    Result.failure(
                        ServiceException(
                            message
                        )
                    )
                )
            } else {
                (this.delegate as CancellableContinuationImpl<Any?>).resumeWith(
                    Result.success(body)
                )
            }
        } else {
            (this.delegate as CancellableContinuationImpl<Any?>).resumeWith(
                Result.failure(
                    t(response)
                )
            )
        }
    }

    /**
     * A null context answers false without touching the delegate; otherwise the checker's result
     * is cast to Boolean.
     */
    override fun isSupported(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        return (this.delegate as SupportChecker).check(context) as Boolean
    }

    /**
     * Overwrites any earlier value stored under the same key.
     */
    override fun record(value: Long) {
        ((this.delegate as ReportHub).registry as ConcurrentHashMap<Any, Any>).put(MetricKey.LIGHT_WEIGHT, value)
    }

    /**
     * Binds selectionArgs to the fixed selection "query = ?"; a missing client or a
     * RemoteException yields null, and the RemoteException is also logged as a warning.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val contentProviderClient = this.delegate as ContentProviderClient? ?: return null
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    override fun areEqual(first: Any?, second: Any?): Boolean {
        return StringUtil.equal(first as String, second as String)
    }

    override fun isValid(value: Any?): Boolean {
        return StringUtil.isValid(value as String)
    }

    /**
     * Without a filter the value is returned unchanged; both paths require the value to be a
     * String.
     */
    override fun applyFilter(value: Any?, key: String?, filter: ValueFilter?): String {
        // value : (String)
        if (filter != null) {
            return filter.transform(value as String, key)
        }
        return value as String
    }

    /**
     * Stores the value that sdkVersion reads back for every type except 6.
     */
    override fun accept(value: Any?) {
        // value : (String)
        (this.delegate as CacheStore).putString("clientudid", value as String?)
    }

    override fun getSsid(): String {
        val dynamicParams = (this.delegate as ParamsContainer).dynamicParams
        return if (dynamicParams != null) dynamicParams.getSsid() else ""
    }

    /**
     * Saves the id under user_id on each call and still returns it if saving throws; when dynamic
     * params are absent, an empty string is saved and returned.
     */
    override fun getUserId(): String {
        val paramsContainer = this.delegate as ParamsContainer
        val dynamicParams = paramsContainer.dynamicParams
        val userId = if (dynamicParams != null) dynamicParams.getUserId() else ""
        return try {
            Preferences.save("user_id", userId)
            userId
        } catch (e: Exception) {
            userId
        }
    }

    override val userUniqueId: String
        get() {
            val paramsContainer = this.delegate as ParamsContainer
            val dynamicParams = paramsContainer.dynamicParams
            return if (dynamicParams != null) dynamicParams.getUserUniqueID() else ""
        }

    companion object {
        @Volatile
        var instance: DelegatingAdapter? = null

        /**
         * Double-checked locking: the volatile field lets the unlocked check see a fully built
         * adapter, and the second check inside the lock stops two threads from each creating one.
         * The shared adapter has type 0 and a ConcurrentHashMap delegate, which is the shape
         * toJson expects.
         */
        fun getInstance(): DelegatingAdapter? {
            if (DelegatingAdapter.instance == null) {
                synchronized(
                    DelegatingAdapter::class.java
                ) {
                    if (DelegatingAdapter.instance == null) {
                        val adapter = DelegatingAdapter(0)
                        // The set is created but not kept.
                        CopyOnWriteArraySet<Any>()
                        adapter.delegate = ConcurrentHashMap<String, Any>()
                        DelegatingAdapter.instance = adapter
                    }
                }
            }
            return DelegatingAdapter.instance
        }
    }
}
