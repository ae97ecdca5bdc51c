/*
 * Builds the app's Material 3 colour theme from ColorPalette's packed swatches. Two colour schemes
 * are built once, as top-level vals, so every call of the theme shares the same two ColorScheme
 * objects. The composable picks one of them on each recomposition from the observed dark mode
 * preference. Because the preference is read through observeAsState, a change to
 * UserSettingsPreferences.darkMode recomposes the theme and swaps the scheme under all of its
 * content.
 */
package ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import app.prefs.UserSettingsPreferences

/**
 * ColorPalette holds each swatch as the packed value of a Compose Color (the long Java sees);
 * this reads one back as that Color. Not Color(Long), which reads an ARGB long.
 */
val Long.packedColor: Color get() = Color(toULong())

// ColorPalette's swatch1..35 are the light scheme and swatch36..70 the dark scheme, both in the
// Material theme builder's order.
private val lightScheme = lightColorScheme(
    primary = ColorPalette.swatch1.packedColor,
    onPrimary = ColorPalette.swatch2.packedColor,
    primaryContainer = ColorPalette.swatch3.packedColor,
    onPrimaryContainer = ColorPalette.swatch4.packedColor,
    secondary = ColorPalette.swatch5.packedColor,
    onSecondary = ColorPalette.swatch6.packedColor,
    secondaryContainer = ColorPalette.swatch7.packedColor,
    onSecondaryContainer = ColorPalette.swatch8.packedColor,
    tertiary = ColorPalette.swatch9.packedColor,
    onTertiary = ColorPalette.swatch10.packedColor,
    tertiaryContainer = ColorPalette.swatch11.packedColor,
    onTertiaryContainer = ColorPalette.swatch12.packedColor,
    error = ColorPalette.swatch13.packedColor,
    onError = ColorPalette.swatch14.packedColor,
    errorContainer = ColorPalette.swatch15.packedColor,
    onErrorContainer = ColorPalette.swatch16.packedColor,
    background = ColorPalette.swatch17.packedColor,
    onBackground = ColorPalette.swatch18.packedColor,
    surface = ColorPalette.swatch19.packedColor,
    onSurface = ColorPalette.swatch20.packedColor,
    surfaceVariant = ColorPalette.swatch21.packedColor,
    onSurfaceVariant = ColorPalette.swatch22.packedColor,
    outline = ColorPalette.swatch23.packedColor,
    outlineVariant = ColorPalette.swatch24.packedColor,
    scrim = ColorPalette.swatch25.packedColor,
    inverseSurface = ColorPalette.swatch26.packedColor,
    inverseOnSurface = ColorPalette.swatch27.packedColor,
    inversePrimary = ColorPalette.swatch28.packedColor,
    surfaceDim = ColorPalette.swatch29.packedColor,
    surfaceBright = ColorPalette.swatch30.packedColor,
    surfaceContainerLowest = ColorPalette.swatch31.packedColor,
    surfaceContainerLow = ColorPalette.swatch32.packedColor,
    surfaceContainer = ColorPalette.swatch33.packedColor,
    surfaceContainerHigh = ColorPalette.swatch34.packedColor,
    surfaceContainerHighest = ColorPalette.swatch35.packedColor,
)

/**
 * The argument order matches lightScheme with every swatch number raised by 35, so the two blocks
 * must stay aligned line by line. For example, primaryContainer is swatch3 in light and swatch38
 * (3 + 35) in dark, and surfaceContainerHighest is swatch35 and swatch70.
 */
private val darkScheme = darkColorScheme(
    primary = ColorPalette.swatch36.packedColor,
    onPrimary = ColorPalette.swatch37.packedColor,
    primaryContainer = ColorPalette.swatch38.packedColor,
    onPrimaryContainer = ColorPalette.swatch39.packedColor,
    secondary = ColorPalette.swatch40.packedColor,
    onSecondary = ColorPalette.swatch41.packedColor,
    secondaryContainer = ColorPalette.swatch42.packedColor,
    onSecondaryContainer = ColorPalette.swatch43.packedColor,
    tertiary = ColorPalette.swatch44.packedColor,
    onTertiary = ColorPalette.swatch45.packedColor,
    tertiaryContainer = ColorPalette.swatch46.packedColor,
    onTertiaryContainer = ColorPalette.swatch47.packedColor,
    error = ColorPalette.swatch48.packedColor,
    onError = ColorPalette.swatch49.packedColor,
    errorContainer = ColorPalette.swatch50.packedColor,
    onErrorContainer = ColorPalette.swatch51.packedColor,
    background = ColorPalette.swatch52.packedColor,
    onBackground = ColorPalette.swatch53.packedColor,
    surface = ColorPalette.swatch54.packedColor,
    onSurface = ColorPalette.swatch55.packedColor,
    surfaceVariant = ColorPalette.swatch56.packedColor,
    onSurfaceVariant = ColorPalette.swatch57.packedColor,
    outline = ColorPalette.swatch58.packedColor,
    outlineVariant = ColorPalette.swatch59.packedColor,
    scrim = ColorPalette.swatch60.packedColor,
    inverseSurface = ColorPalette.swatch61.packedColor,
    inverseOnSurface = ColorPalette.swatch62.packedColor,
    inversePrimary = ColorPalette.swatch63.packedColor,
    surfaceDim = ColorPalette.swatch64.packedColor,
    surfaceBright = ColorPalette.swatch65.packedColor,
    surfaceContainerLowest = ColorPalette.swatch66.packedColor,
    surfaceContainerLow = ColorPalette.swatch67.packedColor,
    surfaceContainer = ColorPalette.swatch68.packedColor,
    surfaceContainerHigh = ColorPalette.swatch69.packedColor,
    surfaceContainerHighest = ColorPalette.swatch70.packedColor,
)

/**
 * The app's Material theme: the light or the dark scheme of ColorPalette, as the dark mode setting
 * says (0 follows the system, 1 dark, 2 light).
 */
@Composable
fun VoyageRevealedTheme(content: @Composable () -> Unit) {
    // observeAsState yields its initial value of 0 until the LiveData delivers one. Until then the
    // first frames follow the system setting rather than a fixed scheme.
    val darkMode by UserSettingsPreferences.darkMode.observeAsState(0)
    // Any stored value other than 1 or 2 reaches the else branch and follows the system, not only
    // 0. isSystemInDarkTheme is evaluated here, during composition.
    val dark = when (darkMode) {
        1 -> true
        2 -> false
        else -> isSystemInDarkTheme()
    }
    // MaterialTheme hands the chosen scheme to content through composition locals. Content reads
    // it as MaterialTheme.colorScheme, as the card text styles do for onSurface.
    MaterialTheme(
        colorScheme = if (dark) darkScheme else lightScheme,
        content = content,
    )
}
