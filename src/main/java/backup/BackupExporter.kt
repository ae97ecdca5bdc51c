package backup

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

object BackupExporter {
    /**
     * Internal (developer) builds are the debuggable ones.
     */
    fun isInternalVersion(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** The flow's current value as Compose state. */
    @Composable
    fun <T> collectFlowAsState(flow: StateFlow<T>): State<T> = flow.collectAsState()
}
