/*
 * Builds a document-open request for a MIME type and turns the picker's reply into a URI list
 * capped at maxCount.
 */
package app.dataimport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlin.math.min

/**
 * MultiDocumentPicker
 * - Purpose: Contract to open multiple documents via SAF.
 */
class MultiDocumentPicker(private val maxCount: Int) : ActivityResultContract<String, List<Uri>>() {
    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            setTypeAndNormalize(input)
            addCategory(Intent.CATEGORY_OPENABLE)
            // Multiple selection is requested only when maxCount exceeds one.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        // A cancelled or failed pick yields an empty list.
        if (resultCode != Activity.RESULT_OK) return emptyList()
        val clip = intent?.clipData
        // A single pick arrives in data without clipData and is returned even if maxCount is zero.
        if (clip == null) {
            val single = intent?.data ?: return emptyList()
            return listOf(single)
        }
        val out = ArrayList<Uri>()
        // With maxCount 3 and 5 items picked, only items 0 to 2 are kept.
        val n = min(maxCount, clip.itemCount)
        AppLogger.logDebug("tile", "parseResult: $maxCount, ${clip.itemCount}")
        for (i in 0 until n) {
            out.add(clip.getItemAt(i).uri)
        }
        return out
    }
}
