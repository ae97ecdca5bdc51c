/*
 * Shows an empty full-screen layout that starts one export of a raw points file as soon as it
 * enters composition, naming the file after the current time. The lambda given to the exporter
 * pops this screen off the navigator's back stack and shows a toast.
 */
package app.debug.compose

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import contract.ResultContract
import app.export.rememberExporter
import app.navigation2.LocalNavigatorState
import util.formatTimestamp
import com.dalvoro.voyagerevealedandroid.R

@Composable
fun DebugFileExportScreen() {
    val context = LocalContext.current
    val navHostController = LocalNavigatorState.current
    // The toast reuses the debug_pull_raw_points_file string, which is also the title of the menu
    // entry that opens this screen.
    val exporter = rememberExporter(ResultContract(1)) {
        navHostController.popBackStack()
        Toast.makeText(
            context, R.string.debug_pull_raw_points_file, Toast.LENGTH_SHORT
        ).show()
    }

    // Start the export as soon as the screen is shown
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, recomposition does not restart it, so one visit to
        // the screen starts one export.
        val fileName = "raw_points_" + formatTimestamp(System.currentTimeMillis())
        exporter.export(fileName)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {

    }
}
