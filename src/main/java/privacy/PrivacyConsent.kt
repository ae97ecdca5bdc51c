package privacy

/** Whether the user has agreed to the privacy policy in this process (set with the SDK consents). */
object PrivacyConsent {
    @Volatile
    var agreed = false
}
