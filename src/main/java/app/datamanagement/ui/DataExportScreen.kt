/*
 * Shows the export screen as a LazyColumn holding one export card under a top bar. A circular
 * progress indicator is drawn over them while the view model reports loading. The card's button
 * launches the ResultContract launcher with a file name from BackupExporter, unless automatic
 * cloud backup is running, in which case it shows a toast instead. The launcher's result goes to
 * viewModel.handleFilePicked together with the context and export type. navigateToDataExport puts
 * the type's ordinal into the route.
 */
package app.datamanagement.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import app.backup.CloudBackup
import app.utils.ToastHelper
import backup.BackupExporter
import app.ui.compose.CommonTopAppBar
import app.ui.compose.RoundCardWithPadding
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.DataExportViewModel
import contract.ResultContract
import model.ExportType

/**
 * 数据导出页面
 *
 * @param exportType 导出类型
 */
@Composable
fun DataExportScreen(exportType: ExportType) {
    val viewModel: DataExportViewModel = viewModel()
    val context = LocalContext.current
    // The initial false keeps the card enabled before the LiveData emits. Checks use == true, so a
    // null value counts as not loading.
    val isLoading by viewModel.isLoadingLiveData.observeAsState(false)
    // The value is divided by 100F for the indicator, so 50 draws half the arc.
    val progress by viewModel.progressLiveData.observeAsState(0)
    // The launcher is remembered across recompositions, and each picked result is handed to the
    // view model with this screen's exportType.
    val multiActionLauncher =
        rememberLauncherForActivityResult(ResultContract(1)) { result ->
            viewModel.handleFilePicked(context, exportType, result)
        }
    val state = rememberLazyListState()
    Box(modifier = Modifier.fillMaxSize()) {
        // The 56dp top padding keeps the first item clear of the top bar, which is drawn over the
        // list because it comes later in the Box.
        LazyColumn(
            state = state,
            contentPadding = PaddingValues(top = 56.dp)
        ) {
            exportContent(exportType, isLoading, multiActionLauncher)
        }
        CommonTopAppBar(
            title = when (exportType) {
                // Only VOYAGE_REVEALED gets the snapshot title, and every other type gets the data
                // export title.
                ExportType.VOYAGE_REVEALED -> {
                    stringResource(id = R.string.create_data_snapshot)
                }

                else -> {
                    stringResource(id = R.string.data_export)
                }
            },
            null
        )
        when {
            // The indicator is also padded 56dp from the top, so it centres in the area below the
            // bar.
            isLoading == true -> {
                CircularProgressIndicator(
                    progress = { progress / 100F },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = 56.dp)
                        .size(56.dp),
                    strokeWidth = 14.dp,
                    trackColor = MaterialTheme.colorScheme.primaryContainer,
                    strokeCap = StrokeCap.Round
                )
            }
        }
    }
}

@Composable
fun SelectFileView(
    enabled: Boolean,
    exportType: ExportType,
    multiAction: () -> Unit,
) {
    RoundCardWithPadding(
        content = exportPage(exportType, enabled, multiAction)
    )
}

/**
 * 导航到数据导出页面
 */
fun NavHostController.navigateToDataExport(exportType: ExportType) {
    // Routes carry the enum ordinal rather than the name. For example, the first constant gives
    // "data_export?type=0", so reordering the constants changes every route.
    this.navigate(
        "data_export?type=${exportType.ordinal}"
    )
}

/**
 * The list's one item: the export card, enabled while no export runs. Its button asks for the
 * document to write, unless an automatic cloud backup is running.
 */
private fun LazyListScope.exportContent(exportType: ExportType, isLoading: Boolean?, launcher: ActivityResultLauncher<String>) {
    item {
        SelectFileView(isLoading != true, exportType) {
            // The running flag is read at click time, not at composition, and the cast needs the
            // value to be a non-null Boolean.
            if (CloudBackup.autoBackupRunning.value as Boolean) {
                ToastHelper.show(R.string.cloud_backup_auto_in_progress_tip)
            } else {
                // The suggested file name for the launcher comes from the export type.
                launcher.launch(BackupExporter.fileName(exportType))
            }
        }
    }
}

/**
 * Wraps SelectFileViewContent as the ColumnScope content that RoundCardWithPadding expects.
 */
private fun exportPage(exportType: ExportType, enabled: Boolean, onStart: () -> Unit): @Composable ColumnScope.() -> Unit = {
    SelectFileViewContent(exportType, enabled, onStart)
}
