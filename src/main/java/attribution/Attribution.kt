package attribution

/**
 * Data class representing an attribution label.
 *
 * @param title Text to be displayed.
 * @param url The URL corresponding to the display text, an empty string if no link is associated.
 */
data class Attribution (
    val title: String,
    val url: String
) {
    /**
     * Empty companion lets extension functions be declared on Attribution itself.
     */
    companion object
}
