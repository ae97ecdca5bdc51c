package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.RainLambdas
import app.util.StreamUtils

// 面積の単位設定
fun NavGraphBuilder.areaUnitScreen(
) {
	// Registers "area_unit_settings", which differs from the function name; navigate with this
	// string.
	StreamUtils.addComposable(this, "area_unit_settings", RainLambdas.Lambda1.content)
}
