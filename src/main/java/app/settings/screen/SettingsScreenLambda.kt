package app.settings.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

// Content of a settings navigation destination; index picks which screen is shown.
class SettingsScreenLambda(
    arity: Int,
    val index: Int,
) : Lambda<Unit>(arity),
    Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        horizontallyAnimatedComposable: AnimatedVisibilityScope,
        it: NavBackStackEntry,
        composer: Composer?,
        changed: Int,
    ) {
        // Indexes 0 to 19 each have their own branch. Any other index falls through to
        // DialogContent, so index 20 (wifiPowerSavingSettingsScreen) lands there.
        when (index) {
            0 -> AboutScreenContent(composer, 0)
            1 -> AreaUnitSettingsScreenContent(composer, 0)
            2 -> ContactUsScreenContent(composer, 0)
            3 -> DarkModeSettingsScreenContent(composer, 0)
            4 -> {
                // The "type" argument falls back to 0 when the entry has no arguments.
                // Bundle.getInt also gives 0 when the key is absent, so a missing type selects the
                // first entry of types.
                val selected = it.arguments?.getInt("type") ?: 0
                TextLabelRecompose(type = DashboardGuideType.types.get(selected), composer, 0)
            }

            5 -> FileSelectAction(composer, 0)
            6 -> GeneralSettingsScreenContent(composer, 0)
            7 -> HapticFeedbackSettingsScreenContent(composer, 0)
            8 -> ImportSelectScreenContent(composer, 0)
            9 -> LanguageSettingsScreenContent(composer, 0)
            10 -> LocationIntervalSettingsScreenContent(composer, 0)
            11 -> LocationSettingsScreenContent(composer, 0)
            12 -> DragState(composer, 0)
            13 -> DataImportSections(composer, 0)
            14 -> NumberFormatSettingsScreenContent(composer, 0)
            15 -> DragSettleAction(composer, 0)
            16 -> ScreenOnSettingsScreenContent(composer, 0)
            17 -> ScreenRotateSettingsScreenContent(composer, 0)
            18 -> SettingsScreenContentP(composer, 0)
            19 -> {
                // Same fallback as branch 4: missing arguments or a missing "type" key select
                // entry 0.
                val selected = it.arguments?.getInt("type") ?: 0
                SettingsScreenContent(type = SettingsScreenState.types.get(selected), composer, 0)
            }

            else -> DialogContent(composer, 0)
        }
    }

    /**
     * Each destination shares one instance. Arity 4 matches the four Function4 parameters.
     * Changing an index here changes which branch of invoke that destination renders.
     */
    companion object {
        val aboutScreen = SettingsScreenLambda(4, 0)
        val areaUnitSettingsScreen = SettingsScreenLambda(4, 1)
        val contactUsScreen = SettingsScreenLambda(4, 2)
        val darkModeSettingsScreen = SettingsScreenLambda(4, 3)
        val dashboardGuideSettingsScreen = SettingsScreenLambda(4, 4)
        val fogPerformanceSettingsScreen = SettingsScreenLambda(4, 5)
        val generalSettingsScreen = SettingsScreenLambda(4, 6)
        val hapticFeedbackSettingsScreen = SettingsScreenLambda(4, 7)
        val importSelectScreen = SettingsScreenLambda(4, 8)
        val languageSettingsScreen = SettingsScreenLambda(4, 9)
        val locationIntervalSettingsScreen = SettingsScreenLambda(4, 10)
        val locationSettingsScreen = SettingsScreenLambda(4, 11)
        val mapStyleSettingsScreen = SettingsScreenLambda(4, 12)
        val moveCenterSettingsScreen = SettingsScreenLambda(4, 13)
        val numberFormatSettingsScreen = SettingsScreenLambda(4, 14)
        val permissionManagementScreen = SettingsScreenLambda(4, 15)
        val screenOnSettingsScreen = SettingsScreenLambda(4, 16)
        val screenRotateSettingsScreen = SettingsScreenLambda(4, 17)
        val startRecordSettingsScreen = SettingsScreenLambda(4, 18)
        val thirdAppDataGuideScreen = SettingsScreenLambda(4, 19)
        val wifiPowerSavingSettingsScreen = SettingsScreenLambda(4, 20)
    }
}
