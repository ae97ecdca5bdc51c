package backup

import android.content.ContentValues
import android.content.Context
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

object BackupExporter {
    /**
     * Internal (developer) builds are the debuggable ones.
     */
    fun isInternalVersion(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** The flow's current value as Compose state. */
    @Composable
    fun <T> collectFlowAsState(flow: StateFlow<T>): State<T> = flow.collectAsState()
    /**
     * Saves [bitmap] as a PNG in the gallery (Pictures/VoyageRevealed) and tells the user with a
     * toast whether it worked.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "VoyageRevealed_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= 29) put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/VoyageRevealed")
        }
        val saved = runCatching {
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            context.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.getOrDefault(false)
        ToastHelper.showToast(if (saved) R.string.screenshot_success else R.string.screenshot_failed)
    }
    /** Huawei: reads the store's owned purchases again (e.g. the product was already owned). */
    fun verifyOwnedPurchases(activity: Activity) = fetchHuaweiMembershipStatus(activity)

    /** Huawei: a finished store purchase is applied at once. */
    fun onPurchaseSuccess(purchase: InAppPurchaseData) = savePurchase(purchase)
}
