/*
 * A click handler that builds a terms URL and passes it to onTermsClick. linkType 0 gives
 * membership terms, and any other value gives subscription terms.
 */
package app.membership.view

import app.nav.MembershipLinkType

class TermsClickAction(
    private val onTermsClick: (String) -> Unit,
    private val linkType: Int
) : () -> Unit {
    override fun invoke() {
        when (linkType) {
            0 -> {
                val url = MembershipLinkType.MEMBERSHIP_TERMS.toUrl()
                onTermsClick(url)
            }

            else -> {
                val url = MembershipLinkType.SUBSCRIPTION_TERMS.toUrl()
                onTermsClick(url)
            }
        }
    }
}
