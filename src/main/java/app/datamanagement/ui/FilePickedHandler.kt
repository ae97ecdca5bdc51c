/*
 * Forwards a picked file to DataImportViewModel only for the VOYAGE_REVEALED_CLOUD import type:
 * the URL-encoded path is decoded as UTF-8, wrapped as a single file Uri and passed along with
 * context. Other types and an empty path do nothing.
 */
package app.datamanagement.ui

import android.content.Context
import android.net.Uri
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import java.io.File
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import model.ImportType

class FilePickedHandler(private val source: ImportType,
                        private val path: String,
                        private val viewModel: DataImportViewModel,
                        private val context: Context) {

    fun invoke() {
        when (source) {
            ImportType.VOYAGE_REVEALED_CLOUD -> {
                if (path.isNotEmpty()) {
                    // Decoding turns escapes such as %20, and any plus sign, back into spaces
                    // before File sees the path.
                    val decodedPath = URLDecoder.decode(path, StandardCharsets.UTF_8.toString())
                    val uri = listOf(Uri.fromFile(File(decodedPath)))
                    viewModel.handleFilePicked(context, source, uri)
                }
            }

            else -> Unit
        }
    }
}
