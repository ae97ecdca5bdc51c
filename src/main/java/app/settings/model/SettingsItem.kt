package app.settings.model

import android.content.Context
import androidx.navigation.NavHostController

/** One row of a settings list: an entry, or the gap between two groups of entries. */
sealed class SettingsItemData

/** The gap between two groups of entries. */
class SettingsItemDivider : SettingsItemData()

/**
 * One entry: [title], an optional [subtitle] shown at the end of the row, a leading and a trailing
 * icon (0 = none) and the [onClick] action, run with the context and the nav controller.
 * [isFirst] and [isLast] round the top and bottom corners of its group (see BackupExporter.register).
 */
class SettingsItem(
    val title: String,
    subtitle: String? = null,
    val iconRes: Int = 0,
    val trailingIconRes: Int = 0,
    var isFirst: Boolean = false,
    var isLast: Boolean = false,
    val onClick: ((Context, NavHostController) -> Any?)? = null,
    val height: Int = 50,
) : SettingsItemData() {
    val subtitle: String = subtitle ?: ""
}
