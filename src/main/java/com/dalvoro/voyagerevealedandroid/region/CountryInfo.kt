/*
 * Immutable country record holding local and English names, two-letter, three-letter and numeric
 * codes, continent, subregion, capital coordinates and area.
 */
package com.dalvoro.voyagerevealedandroid.region

class CountryInfo(
    val name: String,
    val nameFull: String,
    val nameEnglish: String,
    val nameEnglishFull: String,
    val code2: String,
    val code3: String,
    val codeDigit: Int,
    val continentName: String,
    val subregion: String,
    val capital: String,
    val capitalEnglish: String,
    val capitalLat: Double,
    val capitalLng: Double,
    val area: Double
)
