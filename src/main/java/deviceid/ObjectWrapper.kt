/*
 * Wraps one untyped value, and each method casts it to the type that method needs: a
 * SharedPreferences for readOaid, a CacheStore for save and load, an ArrayList for addItem and
 * spreadInto, a View for the keyboard and focus helpers, and a CancellableContinuation for the
 * HTTP callbacks. A cast that doesn't match throws ClassCastException. collectLogFiles overwrites
 * the value with the list it returns. The companion lazily builds one shared wrapper whose value
 * is a PointList.
 */
package deviceid

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.apm.insight.log.ILog
import com.apm.insight.log.VLog
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONException
import org.json.JSONObject
import points.PointList
import oaid.ImageCacheStore
import callbacks.ResultCallback
import http.CallAdapter
import http.AuthResult
import http.Call
import config.ConfigChain
import config.ConfigProvider
import routes.SettingsRoute
import appid.AppIdProvider
import cache.CacheStore
import app.crash.ReportHub
import reportoptions.ReportOption
import logging.AppLogger
import helpers.TextHelpers
import viewtasks.ViewTask

/**
 * Holds a single [value] and implements several small callbacks on top of it.
 */

class ObjectWrapper() : AppIdProvider, ResultCallback, CallAdapter, ConfigProvider {

    @JvmField
    var value:Any?=null

    constructor(value:Any?) : this() {
        this.value=value
    }

    /**
     * Starts with an empty ArrayList, so addItem and spreadInto work; capacity only presizes the
     * backing array.
     */
    constructor(capacity: Int) : this() {
        value = ArrayList<Any?>(capacity)
    }



    constructor(savedInstanceState: Serializable) : this() {
        value=savedInstanceState
    }

    /**
     * 设置时间敏感
     *
     * @param timeStamp
     */
    override fun setTimeSensitive(timeStamp: Long) {
        ((value!! as ReportHub).registry as ConcurrentHashMap<Any?, Any?>)[ReportOption.TIME_SENSITIVE] = timeStamp
    }

    /**
     * Reads the JSON stored under "oaid" and maps it to an ImageCacheStore. A missing or empty
     * entry yields null. Malformed JSON prints its stack trace and also yields null.
     */
    fun readOaid(): ImageCacheStore? {
        val gson = (value as SharedPreferences).getString("oaid", "")
        if (!TextUtils.isEmpty(gson)) {
            try {
                val jsonObject = JSONObject(gson)
                val id = jsonObject.optString("id", null)
                val reqId = jsonObject.optString("req_id", null)
                // A field is null when its key is absent. A key that is present but can't be
                // converted falls back to -1 for numbers and to false here. So {"id":"a","time":5}
                // gives id "a", time 5 and null for the rest.
                val isTrackLimited: Boolean? = if (jsonObject.has("is_track_limited")) {
                    jsonObject.optBoolean("is_track_limited")
                } else {
                    null
                }
                val takeMs: Long? = if (jsonObject.has("take_ms")) {
                    jsonObject.optLong("take_ms", -1)
                } else {
                    null
                }
                val time: Long? = if (jsonObject.has("time")) {
                    jsonObject.optLong("time", -1)
                } else {
                    null
                }
                val queryTimes: Int? = if (jsonObject.has("query_times")) {
                    jsonObject.optInt("query_times", -1)
                } else {
                    null
                }
                val hwIdVersionCode: Long? = if (jsonObject.has("hw_id_version_code")) {
                    jsonObject.optLong("hw_id_version_code", -1)
                } else {
                    null
                }
                return ImageCacheStore(
                    id,
                    reqId,
                    isTrackLimited,
                    takeMs,
                    time,
                    queryTimes,
                    hwIdVersionCode
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return null
    }


    /**
     * Replaces value with a new list and fills it with the log file paths between the two times
     * for the given type. If start is not before end, or the type is unknown, the empty list is
     * returned; "apmplus" returns it empty when that logger is absent.
     */
    fun collectLogFiles(logStartTimeMs: Long, logEndTimeMs: Long, logFileType: String): List<String>? {
        value = ArrayList<String>()
        if (logStartTimeMs < logEndTimeMs) {
            if ("alog" == logFileType) {
                // log
                VLog.flush()
                try {
                    // Blocks the calling thread for one second between the flush and the file
                    // listing; an interruption is only printed.
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                value = VLog.getLogFiles(logStartTimeMs, logEndTimeMs)
            } else if ("apmplus" == logFileType) {
                // apmplus
                val apmPlusLog: ILog? = VLog.getInstance("APMPlus")
                if (apmPlusLog != null) {
                    apmPlusLog.syncFlush()
                    value = apmPlusLog.getFilesOfAllProcesses(logStartTimeMs, logEndTimeMs)
                }
            } else if ("alog_apmplus" == logFileType) {
                // alog and apmplus
                VLog.flush()
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // Combined mode appends alog files first, then APMPlus files; the second part is
                // skipped when that logger is absent.
                val logFiles = VLog.getLogFiles(logStartTimeMs, logEndTimeMs)
                (value as MutableList<String>).addAll(logFiles)

                val apmPlusLog = VLog.getInstance("APMPlus")
                if (apmPlusLog != null) {
                    apmPlusLog.syncFlush()
                    val apmPlusLogs =
                        apmPlusLog.getFilesOfAllProcesses(logStartTimeMs, logEndTimeMs)
                    (value as MutableList<String>).addAll(apmPlusLogs)
                }
            }
        }
        return value as List<String>?
    }

    /**
     * 表示2个元素是否相等
     *
     * @param a
     * @param b
     * @return true 2个元素相等,false 不相等
     */
    override fun isSame(a: Any?, b: Any?): Boolean {
        // Both arguments must be strings or null for the casts to pass.
        return TextHelpers.matches(a as String?, b as String?)
    }

    /**
     * 提交元素
     *
     * @param item
     */
    override fun save(item: Any?) {
        // The cast requires a String or null; it is stored under the "device_id" key that load
        // reads.
        item as String?
        (value as CacheStore).put(
            "device_id", item
        )
    }

    fun addItem(item: Any?) {
        (value as ArrayList<Any?>).add(item)
    }

    /**
     * Adds every element of an array, collection, iterable or iterator to the list.
     *
     */
    fun spreadInto(args: Any?) {
        // A null argument adds nothing. Collection is tested before Iterable so it can use addAll.
        // An Iterator is drained and left exhausted. Any other type throws
        // UnsupportedOperationException.
        if (args == null) return
        val list = value as ArrayList<Any?>
        when {
            args is Array<*> -> {
                if (args.isNotEmpty()) {
                    // Grows the list once to fit every array element before copying.
                    list.ensureCapacity(list.size + args.size)
                    Collections.addAll(list, *args)
                }
            }
            args is Collection<*> -> {
                list.addAll(args)
            }
            args is Iterable<*> -> {
                for (item in args) {
                    list.add(item)
                }
            }
            args is Iterator<*> -> {
                while (args.hasNext()) {
                    list.add(args.next())
                }
            }
            else -> {
                throw UnsupportedOperationException("Don't know how to spread " + args.javaClass.toString())
            }
        }
    }

    /**
     * Locks on this wrapper, so concurrent removeRoute calls on one instance run one at a time.
     */
    @Synchronized
    fun removeRoute(route: SettingsRoute) {
        (value as LinkedHashSet<Any?>).remove(route)
    }

    /**
     * Hides the soft keyboard.
     */
    fun hideKeyboard() {
        (value as View?)?.run {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Passes no flags; when value is null, the run block is skipped and nothing happens.
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * Focuses the view (or the focused view of its root) and, if that view has window focus,
     * posts a task to it.
     */
    fun requestFocusOnView() {
        val view = value as View? ?: return
        // An edit-mode or text-editor view takes focus itself. Otherwise the root's currently
        // focused view is used, falling back to the root's content view. The task is posted only
        // if the chosen view has window focus.
        val focusedView = if (view.isInEditMode || view.onCheckIsTextEditor()) {
            view.requestFocus()
            view
        } else {
            view.rootView.findFocus()
        } ?: view.rootView.findViewById<View>(android.R.id.content)
        if (focusedView?.hasWindowFocus() == true) {
            focusedView.post(ViewTask(focusedView, 3))
        }
    }

    /**
     * Resumes the suspended coroutine with the failure, so its caller sees throwable thrown.
     */
    override fun onFailure(call: Call, throwable: Throwable) {
        val failure = Result.failure<Any?>(throwable)
        (value as CancellableContinuation<Any?>).resumeWith(failure)
    }

    override fun onSuccess(o: Any?) {
        try {
            throw NullPointerException()
        } catch (e: Exception) {
            (value as AppLogger).log(e)
        }
    }

    /**
     * Resumes the suspended coroutine with the AuthResult as its value.
     */
    override fun onResponse(call: Call, response: AuthResult) {
        (value as CancellableContinuation<Any?>).resumeWith(Result.success(response))
    }

    /**
     * Any non-empty string passes; null or an empty string does not.
     */
    override fun isValid(item: Any?): Boolean {
        return !TextUtils.isEmpty(item as String?)
    }

    /**
     * Without a chain, the input comes back unchanged. With one, the result is whatever
     * chain.proceed returns, given a new wrapper around the chain.
     */
    override fun transform(input: Any?, name: String?, chain: ConfigChain?): String? {
        input as String?
        var str = input
        if (chain!=null){
            str=chain.proceed(input,name,ObjectWrapper(chain)) as String?
        }
        return str
    }

    /**
     * Returns what save stored under the same key.
     */
    override fun load(): String? {
        return (value as CacheStore).get(
            "device_id"
        )
    }

    companion object {
        @JvmField
        @Volatile
        var instance: ObjectWrapper? = null

        @JvmStatic
        fun getInstance(): ObjectWrapper {
            if (instance == null) {
                synchronized(ObjectWrapper::class.java) {
                    if (instance == null) {
                        val wrapper = ObjectWrapper()
                        val pointList = PointList()
                        pointList.items = LinkedList()
                        pointList.limit = 20
                        wrapper.value = pointList
                        instance = wrapper
                    }
                }
            }
            return instance!!
        }
    }
}
