package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.FogLambdas
import app.util.addComposable

fun NavGraphBuilder.wifiPowerSavingSettingsScreen(
) {
	// Passes FogLambdas.overlayContent, not the content member the other routes pass.
	addComposable(this, "wifi_power_saving_settings", FogLambdas.overlayContent)
}
