/*
 * Holds one entry of the list that getRegionOptions builds.
 */
package app.badge

class RegionOption(
    val code: String,
    val enabled: Boolean,
    val required: Boolean
)
