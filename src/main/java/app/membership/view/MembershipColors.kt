package app.membership.view

import androidx.compose.ui.graphics.Color

/** Colours of the purchase part of the membership sheet (plan tiles, buy button, links). */
object MembershipColors {
    /** Gold of a selected plan, the purchased card and the buy button. */
    val primary = ColorTokens.MembershipAccent
    val borderUnselected = Color(0xFFD9D9D9)
    val gradientStart = Color(0xFFFFF4D6)
    val gradientStartDim = Color(0xFFF5F5F5)
    val gradientEnd = Color(0xFFFFFFFF)
    val buttonGradientEnd = Color(0xFFF7CE68)
    val purchasedTextColor = Color(0xFF8D6E1F)
    val subtitleText = ColorTokens.secondaryText
}
