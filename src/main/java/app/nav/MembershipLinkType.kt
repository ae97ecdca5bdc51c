package app.nav

/** The app's own web pages opened from the about screen, the privacy gate and the membership sheet. */
enum class MembershipLinkType(val path: String) {
    OFFICIAL_WEBSITE(""),
    PRIVAY("privacy.html"),
    USER_AGREEMENT("agreement.html"),
    MEMBERSHIP_TERMS("membership_terms.html"),
    FAQ("faq.html"),
}

/** The page's address on the app's website. */
fun MembershipLinkType.toUrl(): String = "https://www.service-host.example/$path"
