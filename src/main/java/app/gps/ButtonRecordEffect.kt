/*
 * Runs when the record button is acted on. With location services off it raises the settings
 * prompt. With them on, justShouldShowPermission decides between two paths: confirm, request any
 * missing location permissions and start recording, or raise the permission prompt. Prompts are
 * signalled only by setting the caller's MutableState flags to true.
 */
package app.gps

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import app.utils.ButtonAction
import location.isGpsEnabled
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel

@OptIn(ExperimentalPermissionsApi::class)
suspend fun ButtonRecordEffect(
    context: Context,
    justShouldShowPermission: Boolean,
    showPermissionCallback: (ButtonAction) -> Unit,
    locationMultiPermissionsState: MultiplePermissionsState,
    viewModel: RecordViewModel,
    showGoSettings: MutableState<Boolean>,
    showRequestPermission: MutableState<Boolean>
) {

    val changed =
        isGpsEnabled(context = context)

    if (!changed) {

        showGoSettings.value =
            true

        AppLogger.logDebug(
            "location",
            "location service not enabled"
        )
    } else {

        if (justShouldShowPermission) {

            showPermissionCallback.invoke(ButtonAction.CONFIRM)

            // The request is launched only when some permission is still missing, so no system
            // dialog opens when all are already granted.
            if (!locationMultiPermissionsState.allPermissionsGranted) {

                locationMultiPermissionsState.launchMultiplePermissionRequest()
            }

            viewModel.toggleRecording(
                isRecording = true,
                from = "ButtonRecordViewStatic",
                context = context
            )

            AppLogger.logDebug(
                "location",
                "location permissions granted"
            )
        } else {

            // changed is always true in this branch, so the flag is set to true.
            showRequestPermission.value =
                changed

            AppLogger.logDebug(
                "location",
                "location permissions: show rationale"
            )
        }
    }
}
