/*
 * Registers the map style settings destination, whose screen comes from GlowLambdas.content under
 * a fixed route.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.GlowLambdas
import app.settings.screen.mapStyles
import app.util.addComposable

fun NavGraphBuilder.mapStyleSettingsScreen(
) {
	val mapStyles = mapStyles
	addComposable(this, "map_style_settings", GlowLambdas.content)
}
