package app.util

import android.content.Context
import backup.BackupExporter

object PFD {
    /** The debug entry of the settings list is offered on internal builds only. */
    fun isDebugSettingsAllowed(context: Context): Boolean = BackupExporter.isInternalVersion(context)
}
