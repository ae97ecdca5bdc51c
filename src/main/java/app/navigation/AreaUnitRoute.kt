/*
 * Adds the area-unit settings destination to a navigation graph, pairing its route literal with
 * RainLambdas.content.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.RainLambdas
import app.util.addComposable

// 面積の単位設定
fun NavGraphBuilder.areaUnitScreen(
) {
	addComposable(this, "area_unit_settings", RainLambdas.content)
}
