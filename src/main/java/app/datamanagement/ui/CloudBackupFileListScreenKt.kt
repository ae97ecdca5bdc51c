/*
 * Builds the Compose screen for browsing cloud backup files, plus the row, header, detail and
 * placeholder views that the screen can place in its list. The screen turns
 * CloudBackupFileListViewModel's flows into Compose State. It starts a load once when it enters
 * composition and runs a clear effect whenever the local download file value changes. List
 * content, dialog callbacks and item clicks come from helper builders that receive the view model
 * or a callback. The spinner and the empty and failed placeholders are all chosen from
 * CloudBackupLoadState.
 */
package app.datamanagement.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.dashboard.widget.SimpleIconButtonWithText
import app.navigation2.LocalNavigatorState
import app.settings.model.SettingsItem
import app.settings.widget.SettingsListItemView
import app.ui.compose.CommonTopAppBar
import app.ui.compose.HorizontalSpacer
import app.ui.compose.VerticalSpacer
import app.widget.button.DangerousButton
import app.widget.button.PrimaryButton
import app.ui.dialog.CommonDialogView
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.datamanagement.viewmodel.CloudBackupFileListViewModel
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow
import model.BackupFile
import model.CloudBackupLoadState
import app.util4.formatDate
import ui.theme.robotoMonoFontFamily

@Composable
fun CloudBackupFileListScreen() {
    // The cast assumes LocalNavigatorState provides a NavHostController; any other type throws
    // ClassCastException during composition.
    val controller = LocalNavigatorState.current as NavHostController
    val model = viewModel<CloudBackupFileListViewModel>()
    // These four are collected without an initial value, so they start from the StateFlows'
    // current values; the three below fall back to false, "" and false until their flows first
    // emit.
    val pathSegments = model.pathSegments.collectAsState()
    val canUpToParentState = model.canUpToParent.collectAsState(false)
    val loadState = model.loadState.collectAsState()
    val fileList = model.fileList.collectAsState()
    val showingSingleFile = model.showingSingleFile.collectAsState()
    val localDownloadFile = model.localDownloadFile.collectAsState("")
    val showDeleteConfirmDialog = model.showDeleteConfirmDialog.collectAsState(false)

    // 仅在首次组合时执行
    LaunchedEffect(Unit) {
        // Leaving composition cancels this coroutine, and entering composition again starts a
        // fresh load.
        refreshFileListCoroutine(model)
    }

    // 本地下载文件变化时触发
    LaunchedEffect(localDownloadFile.value) {
        // The key is the string value, so this also runs once with the initial "" and restarts,
        // cancelling the previous run, each time a different value arrives. The State object
        // itself is passed, so the helper reads whatever value is current.
        CloudBackupClearEffect(controller, model, localDownloadFile)
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The Box draws later children on top, so the top bar overlays this list; the 56 dp top
        // padding keeps the first item from sitting under it.
        LazyColumn(
            modifier = Modifier,
            state = rememberLazyListState(),
            contentPadding = PaddingValues(top = 56.dp, bottom = 48.dp),
            reverseLayout = false,
            content = CloudBackupFileListContent(pathSegments, canUpToParentState, model, showingSingleFile, fileList, loadState)
        )

        // 顶部工具栏
        CommonTopAppBar(title = stringResource(R.string.cloud_backup_manage_files), null)

        // 加载指示器
        if (loadState.value == CloudBackupLoadState.LOADING) {
            // The spinner is centred in the Box and then shifted down by 56 dp to clear the top
            // bar. It appears only while the state is LOADING.
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = 56.dp)
                    .size(56.dp),
                trackColor = MaterialTheme.colorScheme.primaryContainer,
                strokeWidth = 14.dp,
                strokeCap = StrokeCap.Round
            )
        }
    }

    // The dialog sits outside the Box and is shown by the flag from the view model. Its cancel and
    // confirm handlers are built by the same helper with different integer codes, 3 and 4.
    CommonDialogView(
        showDeleteConfirmDialog.value,
        null,
        message = stringResource(R.string.cloud_backup_delete_confirm),
        cancelText = stringResource(R.string.cancel),
        confirmText = stringResource(R.string.delete),
        onCancel = CloudBackupFileListAction(model, 3),
        onConfirm = CloudBackupFileListAction(model, 4)
    )
}

@Composable
fun CloudFileItemView(file: BackupFile, isFirst: Boolean, isLast: Boolean, viewModel: (BackupFile) -> Unit) {
    // Directories get a folder icon and a trailing navigate arrow; other files get an archive icon
    // and a trailing resource of 0.
    val item = SettingsItem(
        title = file.name,
        iconRes = if (file.isDir) R.drawable.ic_settings_folder else R.drawable.ic_settings_archive,
        trailingIconRes = if (file.isDir) R.drawable.ic_navigate_next else 0,
        isFirst = isFirst,
        isLast = isLast,
        onClick = remember(file, viewModel) { ExportNavLambda(0, viewModel, file) }
    )

    Row(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        SettingsListItemView(item)
    }
}

@Composable
fun CloudInvalidFileItemView() {
    VerticalSpacer(8.dp)
    // Shows a fixed message with no data from the file, indented 24 dp to match the single-file
    // details.
    Text(
        stringResource(R.string.cloud_backup_invalid_file),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleMedium
    )
}

@Composable
fun CloudSingleFileItemView(file: BackupFile) {
    VerticalSpacer(8.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The heading is followed by the name, the formatted date and the size, each with 4 dp
        // gaps.
        Text(
            stringResource(R.string.data_snapshot),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )

        VerticalSpacer(4.dp)
        Text(
            text = file.name,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelLarge
        )

        VerticalSpacer(4.dp)
        Text(
            text = formatDate(file.date),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelMedium
        )

        VerticalSpacer(4.dp)
        // Zero or negative sizes print "0 B" without a log calculation, because log10 of 0 is
        // negative infinity.
        val formattedFileSize = if (file.size <= 0) {
            "0 B"
        } else {
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            // The integer part of log base 1024 selects the unit. For example, 1536 bytes gives
            // about 1.058, so the unit is KB and 1536 / 1024 prints "1.50 KB"; 500 bytes gives 0,
            // printing "500.00 B".
            val digitGroups = (log10(file.size.toDouble()) / log10(1024.0)).toInt()
            // Formatting with the default Locale means the decimal separator follows the device,
            // so it may print "1,50 KB".
            String.format(Locale.getDefault(), "%.2f %s",
                file.size.toDouble() / 1024.0.pow(digitGroups.toDouble()),
                units[digitGroups]
            )
        }
        Text(
            formattedFileSize,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

@Composable
fun CloudSingleFileOperationView(onImport: () -> Unit, onDelete: () -> Unit) {
    VerticalSpacer(16.dp)
    // Width is applied before padding, so the 14 dp on each side leaves a visible line of 172 dp
    // out of 200.
    HorizontalDivider(
        modifier = Modifier
            .width(200.dp)
            .padding(horizontal = 14.dp),
        thickness = Dp.Hairline,
        color = MaterialTheme.colorScheme.outlineVariant
    )

    VerticalSpacer(16.dp)
    PrimaryButton(
        stringResource(R.string.cloud_backup_import_snapshot),
        onImport,
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .width(150.dp)
    )

    VerticalSpacer(8.dp)
    // Both buttons share the 14 dp inset and the 150 dp width, so they line up under the divider.
    DangerousButton(
        text = stringResource(R.string.cloud_backup_delete_from_jianguoyun),
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .width(150.dp),
        onClick = onDelete,
    )
}

@Composable
fun JianguoyunTitleView() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, top = 8.dp, end = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(R.string.cloud_backup_jianguoyun),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelMedium
        )

        // The null content description leaves this decorative icon out of accessibility services.
        Image(
            painterResource(R.drawable.ic_settings_folder),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
    }
}

@Composable
fun OperationBarView(canUpToParent: Boolean, onUpToParent: () -> Unit, onRefresh: () -> Unit) {
    VerticalSpacer(8.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The up button is disabled unless canUpToParent is true; refresh takes no enabled flag
        // and can always be tapped.
        SimpleIconButtonWithText(
            iconRes = R.drawable.ic_settings_arrow_upward,
            text = stringResource(R.string.cloud_backup_up_to_parent),
            enabled = canUpToParent,
            onClick = onUpToParent
        )
        HorizontalSpacer(8.dp)
        SimpleIconButtonWithText(
            iconRes = R.drawable.ic_settings_refresh,
            text = stringResource(R.string.cloud_backup_refresh),
            onClick = onRefresh
        )
    }
    VerticalSpacer(8.dp)
}

@Composable
fun PathSegmentsView(list: List<String>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, end = 14.dp, top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Segments are joined after a leading slash: ["a", "b"] prints "/a/b" and an empty list
        // prints "/". The monospace font keeps path characters evenly spaced.
        Text(
            text = "/" + list.joinToString(separator = "/"),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelMedium,
            fontFamily = robotoMonoFontFamily
        )
    }

    VerticalSpacer(16.dp)
    HorizontalDivider(
        modifier = Modifier
            .width(200.dp)
            .padding(horizontal = 14.dp),
        color = MaterialTheme.colorScheme.outlineVariant,
        thickness = Dp.Hairline
    )
}

@Composable
fun UnnormalStateView(loadState: CloudBackupLoadState, fileCount: Int) {
    // FAILED always shows the failure icon. An empty list counts as empty only once loading has
    // finished, so an empty list during LOADING matches neither branch.
    val iconResId = when {
        loadState == CloudBackupLoadState.FAILED -> R.drawable.ic_folder_failed
        loadState != CloudBackupLoadState.LOADING && fileCount == 0 -> R.drawable.ic_folder_empty
        else -> 0
    }

    val textResId = when {
        loadState == CloudBackupLoadState.FAILED -> R.string.cloud_backup_load_failed
        loadState != CloudBackupLoadState.LOADING && fileCount == 0 -> R.string.cloud_backup_folder_empty
        else -> 0
    }

    // The two when blocks match the same cases, so this returns in those same cases, leaving no
    // placeholder: while loading (where the screen shows its spinner) and when files exist.
    if (iconResId == 0 || textResId == 0) {
        return
    }

    // A fixed 400 dp height gives the centred icon and text a block of known size inside the
    // scrolling list.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(400.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(iconResId),
            modifier = Modifier.size(48.dp),
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
        VerticalSpacer(4.dp)
        Text(
            stringResource(textResId),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
