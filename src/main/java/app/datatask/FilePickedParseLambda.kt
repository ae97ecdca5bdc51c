/*
 * Runs one import of picked files: picks a parser by mode, builds a single TileSession, stores and
 * posts it on the view model, then shows two toasts. The zip and CSV modes read only the first
 * uri, while GPX and KML loop over every uri, merge their points into one session and post
 * progress after each file. Bind all inputs first, then call invoke from a coroutine.
 */
package app.datatask

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.dataimport.TileSession
import app.dataimport.importParseZipFile
import app.dataimport.parseCsvFile
import app.dataimport.parseCsvFileSuspend
import app.diagnostics.DiagnosticsUtils
import gpx.GpxParser
import app.kml.KmlParser
import app.utils.ToastHelper
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataImportViewModel
import com.dalvoro.voyagerevealedandroid.manager.AppContext
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.ImportType

// ── Lambda function types ─────────────────────────────────────────────────────

/**
 * Captures a file-picked parse request for the selected [mode].
 * All context (uris, viewModel, context) is bound at construction time.
 */
internal class FilePickedParseLambda(
    private val mode: ImportType,
    private val uris: List<Uri>,
    private val viewModel: DataImportViewModel,
    private val context: Context,
) {
    suspend operator fun invoke() {
        val app = AppContext.getApplication()

        val progress = viewModel.progressLiveData

        // Each branch yields a TileSession; the CSV calls pass -1 for both trailing ints, and the
        // zip calls differ only in the boolean, true for FOG_MACHINE and false for both
        // VOYAGE_REVEALED modes.
        val result: TileSession = when (mode) {
            ImportType.CSV -> {
                parseCsvFile(app, uris[0], progress, -1, -1)
            }

            ImportType.FOG_MACHINE -> {
                importParseZipFile(app, uris[0], true, progress)
            }

            ImportType.GPX -> {
                var accumulated = TileSession()
                uris.forEachIndexed { idx, uri ->
                    runCatching {
                        // runCatching swallows a failing file, so its points are skipped while
                        // later files still load; a null stream counts as no points.
                        val points = app.contentResolver.openInputStream(uri)
                            ?.use { GpxParser.parseStream(it) } ?: emptyList()
                        accumulated.pointsList.addAll(points)
                        // totalTiles grows by the summed size of each parsed element, not by the
                        // element count.
                        accumulated.totalTiles += points.sumOf { it.size }
                    }
                    // Integer percent of files done: with 3 uris this posts 33, 66, then 100,
                    // failed files included.
                    progress.postValue((idx + 1) * 100 / uris.size)
                }
                accumulated
            }

            ImportType.KML -> {
                var accumulated = TileSession()
                uris.forEachIndexed { idx, uri ->
                    runCatching {
                        val points = app.contentResolver.openInputStream(uri)
                            ?.use { KmlParser.parse(it) } ?: emptyList()
                        accumulated.pointsList.addAll(points)
                        accumulated.totalTiles += points.sumOf { it.size }
                    }
                    progress.postValue((idx + 1) * 100 / uris.size)
                }
                accumulated
            }

            ImportType.LIFETIME_FOOTPRINTS -> {
                parseCsvFileSuspend(app, uris[0], progress, -1, -1)
            }

            ImportType.LING_GAN -> {
                parseCsvFile(app, uris[0], progress, -1, -1)
            }

            ImportType.VOYAGE_REVEALED -> {
                importParseZipFile(app, uris[0], false, progress)
            }

            ImportType.VOYAGE_REVEALED_CLOUD -> {
                importParseZipFile(app, uris[0], false, progress)
            }

            ImportType.DRAW_TRACE -> {
                // Draw trace: empty result
                TileSession()
            }
        }

        // Post only the RAW result — do NOT apply a filter yet.
        viewModel.rawParseResult = result
        viewModel.parseResultLiveData.postValue(result)
        // Reached only if parsing returned; an exception from a parser outside runCatching leaves
        // the loading flag and the toasts untouched.
        viewModel.isLoadingLiveData.postValue(false)
        AppLogger.logDebug("tile", "handleFilePicked: parse success: $mode | point size: ${result.pointsList.size}, ${result.totalTiles}")

        DiagnosticsUtils.runOnMainThreadSafe(context)
        // The toasts run on the main dispatcher in the view model scope, outliving this call; the
        // second shows two seconds after the first.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            ToastHelper.showToast(R.string.make_sure_about_processed_locations)
            delay(2000)
            ToastHelper.showToast(R.string.filter_rec)
        }
    }
}
