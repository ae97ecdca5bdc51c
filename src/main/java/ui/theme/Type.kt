package ui.theme

import android.graphics.Typeface
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.dalvoro.voyagerevealedandroid.R

// Card text styles. Each is a value of extension-function type, so it can be called both as
// getCardTitle(typography) and as typography.getCardTitle(). They carry the theme's onSurface colour:
// RoundCard's content colour is its container colour, so card children must set their own.

/** Title line of a settings or report card. */
val getCardTitle: @Composable Typography.() -> TextStyle = {
    titleMedium.copy(fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
}

/** Body text of a settings or report card. */
val getCardLabel: @Composable Typography.() -> TextStyle = { bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface) }

/** Brush-script face for place names on screenshots and flags. */
val aliDaoliFontFamily = FontFamily(Font(R.font.ali_daoli))

/** Fixed-width digits for coordinates, times and codes. */
val robotoMonoFontFamily = FontFamily.Monospace

/** Light face for large numbers. */
val tekoLightFontFamily = FontFamily(Typeface.create("sans-serif-light", Typeface.NORMAL))
