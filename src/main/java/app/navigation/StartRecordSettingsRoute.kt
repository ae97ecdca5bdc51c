/*
 * Registers the start-record settings destination; like move-center, its route literal ends in
 * "_route".
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.WeatherLambdasA
import app.util.addComposable

fun NavGraphBuilder.startRecordSettingsScreen(
) {
	addComposable(this, "start_record_settings_route", WeatherLambdasA.content)
}
