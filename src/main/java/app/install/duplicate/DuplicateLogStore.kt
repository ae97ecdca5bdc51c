/*
 * Stores install paths in a SQLite table named duplicatelog, logs profile-installer result codes,
 * and reads a device identifier over a binder, while giving fixed or empty answers to its many
 * other callback methods. asInterface turns a raw IBinder into a service object, and
 * getDeviceIdentifier then runs two binder transactions on it and returns their results as a Pair.
 * recordPath calls containsPath first, so a path already in the table is neither inserted again
 * nor triggers trimming. The class holds no per-instance state; the only shared field is the
 * companion's volatile instance.
 */
package app.install.duplicate

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.webkit.WebView
import com.apm.insight.d_2
import app.crash.Checker
import deviceinfo.IdInfoProvider
import http.HttpCallbacks
import http.HttpRequest
import http.HttpResponse
import http.HttpRoute
import opendevice.CloudBackupFileListComposables
import opendevice.OpenDeviceConstants
import opendevice.OpenDeviceIdentifierProxy
import opendevice.OpenDeviceIdentifierService
import record.InsertRecord
import screen.ScreenListener
import app.sysinfo.SystemInfoUtils
import util.ItemConstants
import webview.WebViewCallbacks
import java.io.Serializable

class DuplicateLogStore() : AutoScalingTextRestartLambda, WebViewCallbacks, d_2,
    ScreenListener, IdInfoProvider, CloudBackupFileListComposables, HttpCallbacks, Checker {

    /**
     * The name argument is not stored, so this builds the same object as the no-argument
     * constructor.
     */
    constructor(name: String) : this()

    override fun onTagsChanged(view: WebView?, tags: Set<*>?) {
    }

    override fun onVisibilityChanged(view: WebView?, text: String?, flag: Boolean) {
    }

    override fun cover(view: WebView?, first: String?, second: String?, third: String?) {
    }

    override fun onResultCode(code: Int, data: Serializable?) {
        // Codes not listed below, such as 0 or 9, leave this empty, so an empty string is logged
        // at debug level.
        var result = ""
        when (code) {
            1 -> {
                result = "RESULT_INSTALL_SUCCESS"
            }

            2 -> {
                result = "RESULT_ALREADY_INSTALLED"
            }

            3 -> {
                result = "RESULT_UNSUPPORTED_ART_VERSION"
            }

            4 -> {
                result = "RESULT_NOT_WRITABLE"
            }

            5 -> {
                result = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }

            6 -> {
                result = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }

            7 -> {
                result = "RESULT_IO_EXCEPTION"
            }

            8 -> {
                result = "RESULT_PARSE_EXCEPTION"
            }

            10 -> {
                result = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }

            11 -> {
                result = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
        }
        // Codes 6, 7 and 8 carry the failure cause as their data
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", result)
        } else {
            // data must be a Throwable or null here; any other Serializable makes this cast throw
            // ClassCastException.
            Log.e("ProfileInstaller", result, data as Throwable?)
        }
    }

    override fun getCount(): Int {
        return 4
    }

    override fun onFinish(view: WebView?) {
    }

    override fun onScaleChanged(view: WebView?, text: String?) {
    }

    companion object {
        /**
         * Volatile makes a write from one thread visible to readers on others; nothing in this
         * class assigns it.
         */
        @Volatile
        var instance: DuplicateLogStore? = null
    }
    override fun isEnabled(): Boolean {
        return false
    }

    override fun canHandle(view: WebView?): Boolean {
        return false
    }

    override fun onStart() {
    }

    override fun onPageCommitVisible(view: WebView?) {
    }

    override fun onHistoryChanged(view: WebView?, url: String?, flag: Boolean) {
    }

    override fun onPermissionRequest(
        view: WebView?,
        first: String?,
        second: String?,
        third: String?,
        fourth: String?,
        fifth: String?
    ) {
    }

    override fun onLoadResource(view: WebView?, url: String?) {
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
    }

    override fun onDetachedFromWindow(view: WebView?) {
    }

    override fun onDownloadStart(
        view: WebView?,
        url: String?,
        second: String?,
        third: String?,
        fourth: String?
    ) {
    }

    override fun onProgressChanged(view: WebView?, progress: Int) {
    }

    override fun onFormResubmit(
        view: WebView?,
        first: String?,
        second: String?,
        third: String?,
        fourth: String?
    ) {
    }

    override fun onStop() {
    }

    override fun onConsoleMessage(view: WebView?, message: String?, line: Int, source: String?) {
    }

    override fun isAvailable(context: Context?): Boolean {
        return false
    }

    override fun getItems(key: String?): List<*>? {
        // The same shared ItemConstants.emptyItems value is returned whatever key is passed,
        // including null.
        return ItemConstants.emptyItems
    }

    override fun report(view: WebView?) {
    }

    override fun reportDirectly(view: WebView?, first: String?, second: String?) {
    }

    // Reads the identifier string (transaction 1) and a boolean flag (transaction 2) from the service
    @Throws(RemoteException::class)
    override fun getDeviceIdentifier(service: Any?): Any? {
        // A null service yields a null result, with no binder call made.
        val identifierService = service as OpenDeviceIdentifierService?
        val pair: Pair<String?, Boolean>?
        if (identifierService == null) {
            pair = null
        } else {
            // The cast needs the proxy that asInterface builds for a remote binder. A local
            // service object returned by asInterface is not an OpenDeviceIdentifierProxy, so this
            // cast would throw for it.
            val binder = (identifierService as OpenDeviceIdentifierProxy).binder
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            // Each transaction uses its own pair of parcels. These are recycled in finally even
            // when transact or readException throws, and the RemoteException then propagates to
            // the caller.
            val udid: String? = try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                binder.transact(1, data, reply, 0)
                // If the remote side wrote an exception, this rethrows it here before the reply is
                // read.
                reply.readException()
                reply.readString()
            } finally {
                reply.recycle()
                data.recycle()
            }
            val data2 = Parcel.obtain()
            val reply2 = Parcel.obtain()
            val tracking: Boolean = try {
                data2.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                binder.transact(2, data2, reply2, 0)
                reply2.readException()
                // Any nonzero int reads as true: a reply of 1 gives true and 0 gives false.
                reply2.readInt() != 0
            } finally {
                reply2.recycle()
                data2.recycle()
            }
            // First holds the identifier, which may be null; second holds the flag from
            // transaction 2.
            pair = Pair(udid, tracking)
        }
        return pair
    }

    override fun onProfileDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun authenticate(route: HttpRoute?, response: HttpResponse?): HttpRequest? {
        return null
    }

    override fun getTimeout(): Int {
        return 15
    }

    override fun getTimestamp(): Long {
        return 600L
    }

    // Wraps the binder in a proxy unless it already is a local service instance
    override fun asInterface(binder: IBinder?): Any? {
        val constantValue = OpenDeviceConstants.code
        val service: OpenDeviceIdentifierService?
        if (binder == null) {
            service = null
        } else {
            // A non-null value comes back only when the binder's service lives in this same
            // process.
            val local = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
            if (local != null && local is OpenDeviceIdentifierService) {
                service = local
            } else {
                val proxy = OpenDeviceIdentifierProxy()
                // The proxy keeps the binder that getDeviceIdentifier later uses for its
                // transactions.
                proxy.binder = binder
                service = proxy
            }
        }
        return service
    }
    fun recordPath(db: SQLiteDatabase?, insertRecord: InsertRecord) {
        // An existing path returns at once, so a duplicate call skips both the insert and the
        // trimming below.
        if (containsPath(db, insertRecord.path)) {
            return
        }
        if (db != null) {
            try {
                // A failing insert is only logged, and trimming still runs afterwards.
                val cv = ContentValues()
                cv.put("path", insertRecord.path)
                cv.put("insert_time", insertRecord.insertTime)
                db.insert("duplicatelog", null, cv)
            } catch (t: Throwable) {
                SystemInfoUtils.logCatchWarning(t)
            }
        }

        //按插入时间降序排列，保留最新的500条，删除其后的记录（每次最多1000条）
        try {
            // Rows are ranked newest first by insert_time. With 1,700 rows, ranks 501 to 1,500 are
            // deleted, which is 1,000 rows, leaving 700. Later calls then trim the rest. The order
            // among rows with equal insert_time is not defined, so which of them survive can vary.
            db!!.execSQL("delete from duplicatelog where _id in (select _id from duplicatelog order by insert_time desc limit 1000 offset 500)")
        } catch (e: Exception) {
            SystemInfoUtils.logCatchWarning(e)
        }
    }

    fun containsPath(db: SQLiteDatabase?, path: String?): Boolean {
        var count = 0
        // A null db or a null or empty path answers false without running any query.
        if (db != null && !TextUtils.isEmpty(path)) {
            try {
                // The path is passed as a bound argument to path=?, so its text is matched
                // literally rather than parsed as SQL.
                val cursor = db.query(
                    "duplicatelog", null, "path=?", arrayOf(path),
                    null, null, null
                )
                // Any count above zero means true, so a path stored several times still reports
                // true. If the query throws, count stays 0 and the method answers false.
                count = cursor.count
                cursor.close()
            } catch (t: Throwable) {
                SystemInfoUtils.logCatchWarning(t)
            }
            if (count > 0) {
                return true
            }
        }
        return false
    }
}
