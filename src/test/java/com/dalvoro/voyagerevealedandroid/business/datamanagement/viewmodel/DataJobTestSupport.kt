package com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import androidx.test.core.app.ApplicationProvider
import app.badge2.UserBadgeManager
import app.dataimport.TileSession
import app.galvevel.FogTileCache
import app.galvevel.RevealLogManager
import app.util.KeyUtils
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import model.ImportType
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tilemath.getBit
import tilemath.latLngToTile

/** Answers the picker's display-name query for content://test.docs/<name>. */
class TestDocsProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

val app: Application get() = ApplicationProvider.getApplicationContext()

fun file(name: String) = File(app.cacheDir, name)

/** A document as the SAF picker hands it over, backed by a cache file ([text] written if given). */
fun doc(name: String, text: String? = null): Uri {
    Robolectric.setupContentProvider(TestDocsProvider::class.java, "test.docs")
    if (text != null) file(name).writeText(text)
    val uri = Uri.parse("content://test.docs/$name")
    shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file(name).inputStream() }
    shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(file(name)) }
    return uri
}

/** Runs the main looper while the view models' background work goes on, until [done]. */
fun waitFor(done: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out")
}

/** No tiles, reveal logs or badges, as after a fresh install. */
fun freshApp() {
    synchronized(FogTileCache.cacheLock) { FogTileCache.tileCache.clear() }
    FogTileCache.tileIdByKey.clear()
    FogTileCache.dirtyTileKeys.clear()
    MMKV.mmkvWithID("tile").clearAll()
    RevealLogManager.clear()
    UserBadgeManager.resetAll()
}

/** Whether the zoom-22 pixel of the position is revealed. */
fun isLit(lat: Double, lon: Double): Boolean {
    val (px, py) = latLngToTile(lat, lon, 22)
    val tile = FogTileCache.getTileOrLoad(px shr 13, py shr 13)
    val block = tile.blocks[KeyUtils.blockKey((px and 8191) shr 6, (py and 8191) shr 6)] ?: return false
    return getBit(px and 63, py and 63, block)
}

/** Picks [uris], waits for the preview, then confirms the import and waits for it to finish. */
fun importFiles(vm: DataImportViewModel, type: ImportType, vararg uris: Uri): TileSession {
    vm.handleFilePicked(app, type, uris.toList())
    waitFor { vm.isLoadingLiveData.value == false }
    val session = vm.parseResultLiveData.value!!
    vm.doImportData(app, type, session)
    waitFor { vm.progressLiveData.value == 100 && vm.isLoadingLiveData.value == false }
    return session
}

/** Data management › Data clear, confirmed, with its waits run through. */
fun clearAllData() {
    val vm = DataClearViewModel()
    vm.onConfirmDialogOk()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
    assertEquals(false, vm.isLoadingLiveData.value)
}
