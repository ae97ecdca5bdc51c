/*
 * Gives every settings screen an entry point that takes an explicit Composer and changed flags, so
 * a caller holding those values can render the screen directly. Each entry wraps its screen in a
 * fresh composable lambda and hands it to show, which invokes that lambda with the caller's
 * composer. The changed flags reach the wrapping lambda, not the screen; the lambda takes no
 * parameters, so the screen's own arguments never pass through them. Two entries take an argument,
 * a DashboardGuideType or a DataSource, and the lambda captures it.
 */
package app.settings.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/*
 * The screens SettingsScreenLambda dispatches to. It calls them in compiled form (explicit composer
 * and changed flags); each holder runs the source-form screen with that composer.
 */

/** Runs [screen] with the caller's [composer]: a composable lambda is a (Composer, Int) function once compiled. */
@Suppress("UNCHECKED_CAST")
private fun show(composer: Composer?, changed: Int, screen: @Composable () -> Unit) {
    (screen as (Composer?, Int) -> Unit)(composer, changed)
}

/**
 * Every entry follows this shape. A new screen needs only one more line like it, and show itself
 * stays unchanged.
 */
fun AboutScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { AboutScreen() }
fun AreaUnitSettingsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { AreaUnitSettingsScreen() }
fun ContactUsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { ContactUsScreen() }
fun DarkModeSettingsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { DarkModeSettingsScreen() }
/**
 * type is captured in the lambda instead of crossing the cast. A different type therefore reaches
 * the screen through the new lambda, not through changed.
 */
fun DashboardGuideSettingsScreenContent(type: DashboardGuideType, composer: Composer?, changed: Int) =
    show(composer, changed) { DashboardGuideSettingsScreen(type) }
fun FogPerformanceSettingsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { FogPerformanceSettingsScreen() }
fun GeneralSettingsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { GeneralSettingsScreen() }
fun HapticFeedbackSettingsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { HapticFeedbackSettingsScreen() }
fun ImportSelectScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { ImportSelectScreen() }
fun LanguageSettingsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { LanguageSettingsScreen() }
fun LocationIntervalSettingsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { LocationIntervalSettingsScreen() }
fun LocationSettingsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { LocationSettingsScreen() }
/**
 * Same pattern as the rest; the screen reads and writes its own settings state, and nothing is
 * passed in here.
 */
fun MapStyleSettingsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { MapStyleSettingsScreen() }
fun MoveCenterSettingsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { MoveCenterSettingsScreen() }
fun NumberFormatSettingsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { NumberFormatSettingsScreen() }
fun PermissionManagementScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { PermissionManagementScreen() }
fun ScreenOnSettingsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { ScreenOnSettingsScreen() }
fun ScreenRotateSettingsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { ScreenRotateSettingsScreen() }
fun StartRecordSettingsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { StartRecordSettingsScreen() }
/**
 * source is captured the same way as the guide type above. UNKNOWN is forwarded like any other
 * DataSource value.
 */
fun ThirdAppDataGuideScreenContent(source: DataSource, composer: Composer?, changed: Int) =
    show(composer, changed) { ThirdAppDataGuideScreen(source) }
/**
 * This is the last entry. Its signature must stay (Composer?, Int) so callers can reach it the
 * same way as every other screen.
 */
fun WifiPowerSavingSettingsScreenContent(composer: Composer?, changed: Int) = show(composer, changed) { WifiPowerSavingSettingsScreen() }
