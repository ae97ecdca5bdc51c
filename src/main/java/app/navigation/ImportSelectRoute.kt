package app.navigation

import androidx.navigation.NavGraphBuilder
import app.settings.screen.BreezeLambdas
import app.util.StreamUtils

// データ取り込み選択
fun NavGraphBuilder.importSelectScreen(
) {
	// "import_select" takes no arguments; data_import is the route that carries type and path.
	StreamUtils.addComposable(this, "import_select", BreezeLambdas.Lambda11.content)
}
