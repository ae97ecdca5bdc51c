package util

import androidx.compose.ui.graphics.Color
import ui.theme.ColorPalette

/** Colours the app uses outside composition. */
class AppColors(val fogColor: Color)

fun appColors() = AppColors(fogColor = Color(ColorPalette.fogColor))
