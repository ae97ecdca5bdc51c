/*
 * Immutable province record with a code, full, short and abbreviated names in two languages,
 * capital coordinates and area.
 */
package com.dalvoro.voyagerevealedandroid.region

class ProvinceInfo(
    val code: String,
    val name: String,
    val nameShort: String,
    val nameAbbreviation: String,
    val nameEnglish: String,
    val nameShortEnglish: String,
    val nameEnglishAbbreviation: String,
    val capitalLat: Double,
    val capitalLng: Double,
    val area: Double
)
