/*
 * Holds a region's two names plus a mutable distance and a rank that starts at Int.MAX_VALUE until
 * it is assigned.
 */
package app.dranedex

class Region(
    val name: String,
    val nameEnglish: String
) {
    var distance: Double = 0.0
    var rank: Int = Int.MAX_VALUE
}
