/*
 * Registers the import selection destination, a fixed route without arguments, shown by
 * BreezeLambdas.content.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.BreezeLambdas
import app.util.addComposable

// データ取り込み選択
fun NavGraphBuilder.importSelectScreen(
) {
	addComposable(this, "import_select", BreezeLambdas.content)
}
