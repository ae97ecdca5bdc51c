/*
 * Registers the contact-us destination on the graph, with a fixed route and SnowLambdas.content as
 * its screen.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.SnowLambdas
import app.util.addComposable

fun NavGraphBuilder.contactUsScreen(
) {
	addComposable(this, "contact_us", SnowLambdas.content)
}
