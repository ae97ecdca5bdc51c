package text

object StringGroups {
    /** Splits the digits into groups of three from the right: "1234567" gives 1, 234, 567. */
    fun group(digits: String): List<String> =
        digits.reversed().chunked(3).map { it.reversed() }.reversed()
}
