/*
 * Registers the data clear destination, a fixed route drawn by DataClearLambdas.Lambda4.content.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.datamanagement.ui.DataClearLambdas
import app.util.addComposable

fun NavGraphBuilder.dateClearScreen(
) {
	addComposable(this, "data_clear", DataClearLambdas.Lambda4.content)
}
