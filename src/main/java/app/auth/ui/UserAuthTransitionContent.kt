package app.auth.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Ignores the back stack entry and always shows UserAuthorizationScreen.
 */
internal val UserAuthTransitionContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { UserAuthorizationScreen() }
