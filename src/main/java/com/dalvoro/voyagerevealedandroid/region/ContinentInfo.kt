/*
 * Continent record with codes, names, area and a mutable country tally.
 */
package com.dalvoro.voyagerevealedandroid.region

class ContinentInfo(
    val code: String,
    val name: String,
    val nameEnglish: String,
    val area: Double,
    var countryCount: Int = 0
)
