package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.FogLambdas
import app.util.StreamUtils

fun NavGraphBuilder.wifiPowerSavingSettingsScreen(
) {
	// Passes FogLambdas.Lambda2.overlayContent, not the content member the other routes pass.
	StreamUtils.addComposable(this, "wifi_power_saving_settings", FogLambdas.Lambda2.overlayContent)
}
