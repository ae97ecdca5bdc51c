package backup

import android.content.Context
import android.content.pm.ApplicationInfo

object BackupExporter {
    /**
     * Internal (developer) builds are the debuggable ones.
     */
    fun isInternalVersion(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
