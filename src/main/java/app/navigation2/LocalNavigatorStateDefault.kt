/*
 * Supplies the NavHostController to composables; reading it with no provider above throws an
 * IllegalStateException.
 */
package app.navigation2

import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavHostController

val LocalNavigatorState = compositionLocalOf<NavHostController> {
    error("CompositionLocal LocalNavigatorState not present")
}
