package app.export

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import kotlinx.coroutines.launch

/** Asks the picker for a document named as given, then exports the raw points into it. */
class Exporter(private val launcher: ManagedActivityResultLauncher<String, Uri?>) {
    fun export(fileName: String) = launcher.launch(fileName)
}

/**
 * The raw-points exporter of a screen: [onFinished] runs once the picker returns, whether or not
 * a document was picked.
 */
@Composable
fun rememberExporter(contract: ActivityResultContract<String, Uri?>, onFinished: () -> Unit): Exporter {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(contract) { uri ->
        if (uri != null) {
            kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                // Copies this run's raw-points file (ReplayFlags.lastReplayName) into the document.
                val copied = runCatching { ExportTextAction(context, uri)() }.isSuccess
                if (copied) kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                    app.utils.ToastHelper.showToast(R.string.debug_pull_raw_points_file_success)
                }
            }
            AppLogger.logDebug("debug_tool", "RawPointRecorder export to file. from: ${ReplayFlags.lastReplayName}, to: $uri")
            val path = uri.path ?: ""
            // The path is split on ":" and its last part kept. For example,
            // "/document/primary:Download/x.txt" becomes "Download/x.txt".
            val fileName = path.split(":").lastOrNull()
            AppLogger.logDebug("debug_tool", "RawPointRecorder: adb pull \"/sdcard/${fileName ?: ""}\"")
        }
        onFinished()
    }
    return remember(launcher) { Exporter(launcher) }
}
