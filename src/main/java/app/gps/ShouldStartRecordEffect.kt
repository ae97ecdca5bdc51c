/*
 * Decides whether recording should resume. Without userAuthorization2 it does nothing. Otherwise
 * it turns the stored startRecord choice into a flag and toggles recording with that flag combined
 * with shouldStartRecord. When the flag is false, it may also start silent location tracking.
 */
package app.gps

import android.content.Context
import app.prefs.UserSettingsPreferences
import com.dalvoro.voyagerevealedandroid.manager.AppLogger
import location.LocationTracker
import com.dalvoro.voyagerevealedandroid.business.record.viewmodel.RecordViewModel

suspend fun ShouldStartRecordEffect(
    viewModel: RecordViewModel,
    shouldStartRecord: Boolean,
    context: Context
) {

    // The early return covers false and null alike, so nothing is toggled unless authorization is
    // exactly true.
    val shouldStartRecord2 =
        if (UserSettingsPreferences.userAuthorization2.value != true) {
            return
        } else {
            val requestCode =
                UserSettingsPreferences.startRecord.value

            val isRecordingValue =
                UserSettingsPreferences.isRecording2().value

            AppLogger.logDebug(
                "location",
                "shouldStartRecord: index=$requestCode, isRecording=$isRecordingValue"
            )

            // 0 always resumes, 1 resumes only if the stored recording state is true, and any
            // other value never resumes.
            when (requestCode) {
                0 -> {
                    true
                }

                1 -> {
                    val isRecording =
                        UserSettingsPreferences.isRecording2().value

                    isRecording == true
                }

                else -> {
                    false
                }
            }
        }

    viewModel.toggleRecording(
        isRecording = shouldStartRecord2 && shouldStartRecord,
        from = "LaunchedEffect",
        context = context
    )

    if (!shouldStartRecord2) {

        val isRecording =
            UserSettingsPreferences.hasRecorded.value

        // For example, startRecord=2 with hasRecorded=true and shouldStartRecord=true starts
        // silent tracking even though recording was just toggled off.
        if (isRecording == true && shouldStartRecord) {

            LocationTracker.startLocation(silent = true)
        }
    }
}
