/*
 * Maps navigation destinations to composable screens: each companion instance stores a fixed
 * index, and its content lambda picks the screen by that index when the destination is shown. The
 * export and import screens read their parameters from the back-stack entry's arguments.
 */
package app.datamanagement.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import model.ExportType
import model.ImportType

internal class ScreenLambdas(private val index: Int) {
    companion object {
        /**
         * No branch matches 8, so this instance reaches the else branch and shows Content.
         */
        val dataManagement = ScreenLambdas(8)
        val dataClear = ScreenLambdas(5)
        val dataImport = ScreenLambdas(7)
        val dataExport = ScreenLambdas(6)
        val cloudBackupScreen = ScreenLambdas(4)
        val cloudBackupFileList = ScreenLambdas(1)
        val cloudBackupNetworkSettings = ScreenLambdas(3)
        val cloudBackupFrequencySettings = ScreenLambdas(2)
        val cloudBackupAdvancedSettings = ScreenLambdas(0)
    }

    // Navigation destination content; index selects which screen is shown
    val content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
    when (index) {
        0 -> CloudBackupAdvancedSettingsScreen()
        1 -> CloudBackupFileListScreen()
        2 -> CloudBackupFrequancySettingsScreen()
        3 -> CloudBackupNetworkSettingsScreen()
        4 -> CloudBackupScreen()
        5 -> DataClearScreen()
        // A missing arguments bundle falls back to ordinal 0, while a type of 2 selects
        // ExportType.entries[2].
        6 -> DataExportScreen(ExportType.entries[entry.arguments?.getInt("type") ?: 0])
        7 -> DataImportScreen(ImportType.entries[entry.arguments?.getInt("type") ?: 0], entry.arguments?.getString("path") ?: "")
        else -> Content()
        }}
}
