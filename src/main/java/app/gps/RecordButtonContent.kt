/*
 * Puts together the record button and the three location dialogs it can lead to. The button gets a
 * new ButtonRecordClick on each composition, built from the same MutableState flags the dialogs
 * read. Setting showLocationDialog or showPermissionDialog to true therefore shows the matching
 * dialog on the next recomposition. Here showPermissionFailedDialog is only read and cleared,
 * never set to true.
 */
package app.gps

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.dalvoro.voyagerevealedandroid.R
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import kotlinx.coroutines.CoroutineScope
import app.utils.ButtonAction
import app.ui.dialog.CommonDialogView

/**
 * Each cancel button only clears its own dialog's flag. The permission dialog's confirm clears the
 * flag, then launches the system request for the permissions in permissionsState. The two settings
 * dialogs use PermissionAction with type 0 and type 1. For example, when showLocationDialog
 * becomes true, confirming runs PermissionAction(0), which hides that dialog and opens the
 * location settings, while confirming the failed-permission dialog runs PermissionAction(1) and
 * opens the permission settings instead.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RecordButtonContent(
    permissionsState: MultiplePermissionsState,
    recordingState: State<Boolean>,
    onStateChange: (ButtonAction) -> Unit,
    viewModel: RecordViewModel,
    context: Context,
    scope: CoroutineScope,
    granted: Boolean,
    showLocationDialog: MutableState<Boolean>,
    showPermissionDialog: MutableState<Boolean>,
    showPermissionFailedDialog: MutableState<Boolean>
) {
    // 中间按钮：开始/结束记录
    ButtonRecordViewStatic(
        recording = recordingState.value,
        click = ButtonRecordClick(
            onStateChange,
            viewModel,
            context,
            scope,
            recordingState,
            granted,
            permissionsState,
            showLocationDialog,
            showPermissionDialog
        ),
        modifier = Modifier.padding(bottom = 2.dp)
    )
    // 系统定位开关未开启弹窗：引导用户去设置开启定位
    CommonDialogView(
        show = showLocationDialog.value,
        title = null,
        message = stringResource(R.string.system_location_switch_off),
        cancelText = stringResource(R.string.cancel),
        confirmText = stringResource(R.string.to_settings),
        onCancel = { showLocationDialog.value = false },
        onConfirm = PermissionAction(0, context, showLocationDialog)
    )
// 权限未允许弹窗：引导用户授予定位权限
    CommonDialogView(
        show = showPermissionDialog.value,
        title = null,
        message = stringResource(R.string.location_permission_desc),
        cancelText = stringResource(R.string.cancel),
        confirmText = stringResource(R.string.confirm),
        onCancel = { showPermissionDialog.value = false },
        onConfirm = {
            showPermissionDialog.value = false
            permissionsState.launchMultiplePermissionRequest()
        }
    )
// 权限禁止弹窗：带用户去设置页手动开启定位权限
    CommonDialogView(
        show = showPermissionFailedDialog.value,
        title = null,
        message = stringResource(R.string.location_permission_desc_failed),
        cancelText = stringResource(R.string.cancel),
        confirmText = stringResource(R.string.to_settings),
        onCancel = { showPermissionFailedDialog.value = false },
        onConfirm = PermissionAction(1, context, showPermissionFailedDialog)
    )
}
