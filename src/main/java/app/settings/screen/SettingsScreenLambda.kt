/*
 * Picks the composable that renders each settings navigation destination. One class implements a
 * four-argument function and branches on a fixed integer index. Its companion object holds one
 * shared instance per destination. When invoked with an animation scope, back stack entry,
 * composer and change flags, it renders the screen for its index. Two destinations read an integer
 * "type" argument from the back stack entry and use it as a position in an enum's entries.
 */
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
    /**
     * The scope parameter is never read. The back stack entry is read only for indexes 4 and 19.
     */
    override fun invoke(
        horizontallyAnimatedComposable: AnimatedVisibilityScope,
        it: NavBackStackEntry,
        composer: Composer?,
        changed: Int,
    ) {
        // Indexes 0 to 19 each have their own branch. Any other index falls through to
        // the Wi-Fi power saving screen, so index 20 (wifiPowerSavingSettingsScreen) lands there.
        when (index) {
            // Every branch passes the composer through and 0 as the changed flags, rather than the
            // incoming changed value.
            0 -> AboutScreenContent(composer, 0)
            1 -> AreaUnitSettingsScreenContent(composer, 0)
            2 -> ContactUsScreenContent(composer, 0)
            3 -> DarkModeSettingsScreenContent(composer, 0)
            4 -> {
                // The "type" argument falls back to 0 when the entry has no arguments.
                // Bundle.getInt also gives 0 when the key is absent, so a missing type selects the
                // first entry of the entries.
                val selected = it.arguments?.getInt("type") ?: 0
                // The int is used as a position in DashboardGuideType.entries, so type 2 selects
                // the third entry. A negative value, or one at or above entries.size, throws
                // IndexOutOfBoundsException.
                DashboardGuideSettingsScreenContent(type = DashboardGuideType.entries[selected], composer, 0)
            }

            5 -> FogPerformanceSettingsScreenContent(composer, 0)
            6 -> GeneralSettingsScreenContent(composer, 0)
            7 -> HapticFeedbackSettingsScreenContent(composer, 0)
            8 -> ImportSelectScreenContent(composer, 0)
            9 -> LanguageSettingsScreenContent(composer, 0)
            10 -> LocationIntervalSettingsScreenContent(composer, 0)
            11 -> LocationSettingsScreenContent(composer, 0)
            12 -> MapStyleSettingsScreenContent(composer, 0)
            13 -> MoveCenterSettingsScreenContent(composer, 0)
            14 -> NumberFormatSettingsScreenContent(composer, 0)
            15 -> PermissionManagementScreenContent(composer, 0)
            16 -> ScreenOnSettingsScreenContent(composer, 0)
            17 -> ScreenRotateSettingsScreenContent(composer, 0)
            18 -> StartRecordSettingsScreenContent(composer, 0)
            19 -> {
                // This is the same lookup as index 4, but against DataSource.entries. An entry
                // with no arguments shows the first DataSource entry.
                val selected = it.arguments?.getInt("type") ?: 0
                ThirdAppDataGuideScreenContent(source = DataSource.entries[selected], composer, 0)
            }

            else -> WifiPowerSavingSettingsScreenContent(composer, 0)
        }
    }

    /**
     * Holds 21 shared instances, one per destination. Arity 4 matches Function4's four parameters.
     * Indexes 0 to 19 match the branches of invoke, and index 20 reaches the else branch.
     */
    companion object {
        @JvmField val aboutScreen = SettingsScreenLambda(4, 0)
        @JvmField val areaUnitSettingsScreen = SettingsScreenLambda(4, 1)
        @JvmField val contactUsScreen = SettingsScreenLambda(4, 2)
        @JvmField val darkModeSettingsScreen = SettingsScreenLambda(4, 3)
        @JvmField val dashboardGuideSettingsScreen = SettingsScreenLambda(4, 4)
        @JvmField val fogPerformanceSettingsScreen = SettingsScreenLambda(4, 5)
        @JvmField val generalSettingsScreen = SettingsScreenLambda(4, 6)
        @JvmField val hapticFeedbackSettingsScreen = SettingsScreenLambda(4, 7)
        @JvmField val importSelectScreen = SettingsScreenLambda(4, 8)
        @JvmField val languageSettingsScreen = SettingsScreenLambda(4, 9)
        @JvmField val locationIntervalSettingsScreen = SettingsScreenLambda(4, 10)
        @JvmField val locationSettingsScreen = SettingsScreenLambda(4, 11)
        @JvmField val mapStyleSettingsScreen = SettingsScreenLambda(4, 12)
        @JvmField val moveCenterSettingsScreen = SettingsScreenLambda(4, 13)
        @JvmField val numberFormatSettingsScreen = SettingsScreenLambda(4, 14)
        @JvmField val permissionManagementScreen = SettingsScreenLambda(4, 15)
        @JvmField val screenOnSettingsScreen = SettingsScreenLambda(4, 16)
        @JvmField val screenRotateSettingsScreen = SettingsScreenLambda(4, 17)
        @JvmField val startRecordSettingsScreen = SettingsScreenLambda(4, 18)
        @JvmField val thirdAppDataGuideScreen = SettingsScreenLambda(4, 19)
        @JvmField val wifiPowerSavingSettingsScreen = SettingsScreenLambda(4, 20)
    }
}
