package app.membership.view

import app.nav.MembershipLinkType
import gpx.GpxParser

class TermsClickAction(
    private val onTermsClick: (String) -> Unit,
    private val linkType: Int
) : () -> Unit {
    override fun invoke() {
        // Only linkType 0 opens the membership terms. Every other value falls through to the
        // subscription terms.
        when (linkType) {
            0 -> {
                val url = GpxParser.getLinkUrl(MembershipLinkType.MEMBERSHIP_TERMS)
                onTermsClick(url)
            }

            else -> {
                val url = GpxParser.getLinkUrl(MembershipLinkType.SUBSCRIPTION_TERMS)
                onTermsClick(url)
            }
        }
    }
}
