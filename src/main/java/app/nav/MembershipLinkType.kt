package app.nav

/**
 * The app's web pages: legal texts shown in the in-app webview and the official website. The site
 * is the backend's domain.
 */
enum class MembershipLinkType(private val path: String) {
    PRIVAY("privacy"),
    USER_AGREEMENT("agreement"),
    MEMBERSHIP_TERMS("membership-terms"),
    SUBSCRIPTION_TERMS("membership-terms#subscription-renewal"),
    OFFICIAL_WEBSITE(""),
    FAQ("faq");

    /** The page's address. */
    fun toUrl(): String = "https://www.service-host.example/$path"
}
