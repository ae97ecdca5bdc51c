package app.membership.view

import androidx.compose.ui.graphics.Color

/** Fixed colours of the membership (premium) look, used on top of the theme's scheme. */
object ColorTokens {
    /** Gold of the membership badge, button text and icons. */
    val MembershipAccent = Color(0xFFE5A50A)
    val membershipIconTint = MembershipAccent

    /** Radio button of the highlighted (membership) terms row, and its ring. */
    val accent = MembershipAccent
    val outline = MembershipAccent.copy(alpha = 0.5f)

    /** Text and icons of the membership sheet, its accent text and its background glow. */
    val contentColor = Color(0xFF3E2C00)
    val accentText = MembershipAccent
    val backgroundGradientStart = Color(0xFFFFF1C9)
    val backgroundGradientEnd = Color(0xFFFFFFFF)

    /** Consent text and the terms links on the purchase page. */
    val secondaryText = Color(0xFF757575)
    val linkText = MembershipAccent

    /** Label on the gold purchase button. */
    val purchaseLabelColor = Color(0xFF3E2723)

    /** System bar colour while the membership sheet is open (its flag is MembershipState.isPremium). */
    val premiumSystemBarColor = Color(0xFF1E1F25)
}
