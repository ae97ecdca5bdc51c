package app.util

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Registers [route] with [content], a route content holder (compiled form: it takes the
 * AnimatedContentScope, the back stack entry, the composer and the changed flags).
 */
fun addComposable(builder: NavGraphBuilder, route: String, content: ComposableLambda) =
    addComposableWithArgs(builder, route, emptyList(), content)

/** Registers [route] with a source-form [content]. */
fun addComposable(
    builder: NavGraphBuilder,
    route: String,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = builder.composable(route, content = content)

/** Registers [route] with its [arguments] and a route content holder. */
fun addComposableWithArgs(
    builder: NavGraphBuilder,
    route: String,
    arguments: List<NamedNavArgument>,
    content: ComposableLambda,
) = builder.composable(route, arguments) { entry -> content.invoke(this, entry, currentComposer, 0) }

/** Registers [route] with its [arguments] and a source-form [content]. */
fun addComposableWithArgs(
    builder: NavGraphBuilder,
    route: String,
    arguments: List<NamedNavArgument>,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = builder.composable(route, arguments, content = content)
