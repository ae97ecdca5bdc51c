/*
 * Handles a tap on the record button as a zero-argument callback that branches on the recording
 * flag. While recording, it reports ButtonAction.TICK through onStateChange and then calls
 * toggleRecording on the view model with false, a tag string and the context. Otherwise it
 * launches ButtonRecordEffect on the given scope, passing the permission state and both dialog
 * flags.
 */
package app.gps

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.utils.ButtonAction

@OptIn(ExperimentalPermissionsApi::class)
class ButtonRecordClick(
    private val onStateChange: (ButtonAction) -> Unit,
    private val viewModel: RecordViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val recordingState: State<Boolean>,
    private val granted: Boolean,
    private val permissionsState: MultiplePermissionsState,
    private val showLocationDialog: MutableState<Boolean>,
    private val showPermissionDialog: MutableState<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        // The State is read at tap time, so it is current even if this instance was built in an
        // earlier recomposition; granted, by contrast, is fixed when the instance is created.
        val isRecording = recordingState.value
        if (isRecording) {
            onStateChange(ButtonAction.TICK)
            viewModel.toggleRecording(false, "ButtonRecordViewStatic", context)
        } else {
            scope.launch {
                ButtonRecordEffect(
                    context,
                    granted,
                    onStateChange,
                    permissionsState,
                    viewModel,
                    showLocationDialog,
                    showPermissionDialog
                )
            }
        }
    }
}
