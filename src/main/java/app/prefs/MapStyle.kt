package app.prefs

/**
 * Purchase status of the membership; stored in MembershipPreferences.purchaseStatus as the
 * ordinal, so the order stays. FREE unless a purchase or redeem says otherwise.
 */
enum class MapStyle {
    FREE,
    SUBSCRIPTION,
    LIFETIME;

    companion object {
        /** All statuses, indexed by the stored ordinal. */
        val styles: List<MapStyle> = entries
    }
}
