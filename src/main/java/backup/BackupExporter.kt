package backup

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import android.app.Activity
import billing.savePurchase
import com.huawei.hms.iap.entity.InAppPurchaseData
import common.fetchHuaweiMembershipStatus
import android.net.Uri
import android.os.Environment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import model.ExportType
import android.content.ClipData
import android.content.ClipboardManager

object BackupExporter {
    /**
     * Internal (developer) builds are the debuggable ones.
     */
    fun isInternalVersion(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * The file name offered for an export, e.g. "VoyageRevealed_20250102_153000.vrss".
     */
    fun fileName(type: ExportType): String {
        val time = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val extension = when (type) {
            ExportType.CSV -> "csv"
            ExportType.GPX -> "gpx"
            ExportType.FOG_MACHINE -> "fwss"
            ExportType.VOYAGE_REVEALED -> "vrss"
        }
        return "VoyageRevealed_$time.$extension"
    }

    /** The flow's current value as Compose state. */
    @Composable
    fun <T> collectFlowAsState(flow: StateFlow<T>): State<T> = flow.collectAsState()
    /** Huawei: reads the store's owned purchases again (e.g. the product was already owned). */
    fun verifyOwnedPurchases(activity: Activity) = fetchHuaweiMembershipStatus(activity)

    /** Huawei: a finished store purchase is applied at once. */
    fun onPurchaseSuccess(purchase: InAppPurchaseData) = savePurchase(purchase)
    /** Id of the drawable named [name] (e.g. "badge_voyager", "flag_round_fr"), 0 when none. */
    fun getDrawableId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)

    /** Saves [bitmap] as a PNG to the gallery (Pictures/VoyageRevealed) and says how it went. */
    fun saveBitmap(context: Context, bitmap: Bitmap) {
        val uri = insertPng(context, bitmap)
        ToastHelper.showToast(if (uri != null) R.string.screenshot_success else R.string.screenshot_failed)
    }

    /** Saves [bitmap] like [saveBitmap] and offers it to another app through the share sheet. */
    fun shareImage(context: Context, bitmap: Bitmap) {
        val uri = insertPng(context, bitmap) ?: return ToastHelper.showToast(R.string.screenshot_failed)
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Writes [bitmap] as a new PNG image in MediaStore; null when that fails. */
    private fun insertPng(context: Context, bitmap: Bitmap): Uri? = runCatching {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "VoyageRevealed_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= 29) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/VoyageRevealed")
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        resolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        uri
    }.getOrNull()
    /** Opens [path] in the browser. */
    fun openUrl(context: Context, path: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(path)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Puts [text] on the clipboard; false when there is no clipboard. */
    fun copyText(context: Context, text: String): Boolean {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        return true
    }
}
